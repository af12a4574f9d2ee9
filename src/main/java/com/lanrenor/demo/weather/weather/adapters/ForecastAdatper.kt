/*
 * Fills each item_forecast row from a Forecast: the two overrides hand GenericAdapter the layout
 * and a ForecastViewHolder, and bind writes the row's views. Glide loads the icon from the
 * forecast's image URL.
 */
package com.lanrenor.demo.weather.weather.adapters

import android.view.View
import com.lanrenor.demo.weather.model.Forecast
import com.lanrenor.streamlayersdk.R
import com.lanrenor.utils.adapters.GenericAdapter
import com.lanrenor.utils.kelvinToCelsiusString
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.item_forecast.view.*

class ForecastAdatper : GenericAdapter<Forecast>() {

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_forecast
    }

    override fun getViewHolder(view: View, viewType: Int): GenericViewHolder<Forecast> {
        return ForecastViewHolder(view)
    }

    inner class ForecastViewHolder(itemView: View) : GenericViewHolder<Forecast>(itemView) {

        override fun bind(data: Forecast) {
            Glide.with(itemView.weatherIconIV)
                .load(data.getImageUrl())
                .into(itemView.weatherIconIV)
            itemView.dateTV.text = data.getTimeString()
            // The temperature is in kelvin, so 300.0 shows as "26.85°C".
            itemView.temperatureTV.text = data.main.temp.kelvinToCelsiusString()
            // Only the first weather entry is shown, and an empty list throws
            // IndexOutOfBoundsException.
            itemView.messageTV.text = data.weather[0].description
        }
    }
}
