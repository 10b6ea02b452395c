/*
 * Inflates the breaking layout and starts the live dot during construction.
 */
package pl.obsalix.news.list.type.home.newsofday.breaking

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import news.app.core.events.EventListener
import pl.obsalix.sport.R

class BreakingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    var eventListener: EventListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.breaking_view, this, true)
        // Runs after inflation so the live dot can act on the inflated children.
        LiveDot.start(this)
    }
}
