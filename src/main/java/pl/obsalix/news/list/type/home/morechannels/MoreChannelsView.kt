/*
 * Shows the more-channels layout and sends clicks on its button to the listener's
 * onMoreChannelsClick. The button does nothing until setListener is called, and each call replaces
 * the previous click listener.
 */
package pl.obsalix.news.list.type.home.morechannels

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import news.app.core.events.EventListener
import pl.obsalix.news.view.component.ObsalixButton
import pl.obsalix.sport.R

class MoreChannelsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.more_channels, this, true)
    }

    fun setListener(eventListener: EventListener) {
        // The inflated layout must contain an ObsalixButton with id button, or this call throws.
        findViewById<ObsalixButton>(R.id.button).setOnClickListener(MoreChannelsClickListener(eventListener))
    }
}

/**
 * Ignores the clicked view and only calls onMoreChannelsClick.
 */
class MoreChannelsClickListener(private val eventListener: EventListener) : View.OnClickListener {
    override fun onClick(v: View?) = eventListener.onMoreChannelsClick()
}
