/*
 * Exposes ViewModelFactory under the ViewModelProvider.Factory type. The method is unscoped, so
 * sharing depends on ViewModelFactory's own scope.
 */
package com.lanrenor.common.dagger.modules

import androidx.lifecycle.ViewModelProvider
import com.lanrenor.common.mvvm.ViewModelFactory
import dagger.Module
import dagger.Provides

@Module
class ViewModelFactoryModule {

    @Provides
    fun provideViewModelFactory(viewModelFactory: ViewModelFactory): ViewModelProvider.Factory {
        return viewModelFactory
    }
}
