package pl.obsalix.news.list.type.home.newsofday.special

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import news.app.core.events.EventListener
import news.app.core.model.NewsService
import pl.obsalix.news.ObsalixNewsApplication
import pl.obsalix.news.view.component.ObsalixTextView
import pl.obsalix.sport.R

class SpecialViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {

    var eventListener: EventListener? = null
    var service: NewsService? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.item_list_view_special, this, true)
        // The layout must contain an ObsalixTextView with id label, or this fails; the label gets
        // the same default padding on all four sides.
        findViewById<ObsalixTextView>(R.id.label).apply {
            val padding = ObsalixNewsApplication.defaultPadding
            setPadding(padding, padding, padding, padding)
        }
    }
}
