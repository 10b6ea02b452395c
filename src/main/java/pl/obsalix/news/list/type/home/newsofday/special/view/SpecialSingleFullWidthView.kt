/*
 * Shows a full-width special news entry from its own layout and flags it as a special layout to
 * the base view. Binding delegates to AbstractNewsView and then attaches a click listener carrying
 * the bound item. Image background colours go directly onto mImage.
 */
package pl.obsalix.news.list.type.home.newsofday.special.view

import android.content.Context
import android.util.AttributeSet
import news.app.core.events.EventListener
import news.app.core.model.NewsService
import news.app.core.model.list.item.news.NewsItem
import pl.obsalix.news.view.component.AbstractNewsView
import pl.obsalix.news.view.component.NewsClickListener
import pl.obsalix.sport.R

class SpecialSingleFullWidthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AbstractNewsView(context, attrs, defStyle) {

    override fun getResId(): Int = R.layout.special_single_full_width_view

    override fun getMarkAsSeen(): Boolean = false

    override fun isSpecialLayout(): Boolean = true

    override fun bindView(data: NewsItem, service: NewsService, eventListener: EventListener?) {
        super.bindView(data, service, eventListener)
        // A new listener is created on every bind, so the click always reports the most recently
        // bound item.
        setOnClickListener(SpecialSingleFullWidthClickListener(eventListener, data))
    }

    override fun setImageBackgroundColor(color: Int) {
        mImage.setBackgroundColor(color)
    }
}

/**
 * Adds nothing to NewsClickListener.
 */
class SpecialSingleFullWidthClickListener(eventListener: EventListener?, data: NewsItem) : NewsClickListener(eventListener, data)
