/*
 * Fragment that inflates fragment_intro_intro and, once its view exists, makes introContinueBtn
 * navigate by the actionIntroIntroToIntro action.
 */
package com.lanrenor.demo.weather.intro

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.navigation.fragment.findNavController
import com.lanrenor.common.mvvm.BaseFragment
import com.lanrenor.streamlayersdk.R

/**
 * First screen of the graph; its one button moves on to the city search.
 */
class IntroIntroFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_intro_intro, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lookup happens in onViewCreated, after onCreateView has returned the view, so
        // requireView() does not throw here.
        requireView().findViewById<Button>(R.id.introContinueBtn)
            .setOnClickListener {
                findNavController().navigate(IntroIntroFragmentDirections.actionIntroIntroToIntro())
            }
    }
}
