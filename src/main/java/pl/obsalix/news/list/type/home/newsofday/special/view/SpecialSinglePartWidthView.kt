/*
 * Shows a partial-width special news entry that also implements ExtraMarginView. It reports no top
 * divider, a bottom divider and no side margins, and flags itself as a special layout. Binding
 * delegates to AbstractNewsView and then attaches a click listener for the bound item.
 */
package pl.obsalix.news.list.type.home.newsofday.special.view

import android.content.Context
import android.util.AttributeSet
import news.app.core.events.EventListener
import news.app.core.model.NewsService
import news.app.core.model.list.item.news.NewsItem
import news.app.core.ui.decoration.ExtraMarginView
import pl.obsalix.news.view.component.AbstractNewsView
import pl.obsalix.news.view.component.NewsClickListener
import pl.obsalix.sport.R

class SpecialSinglePartWidthView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : AbstractNewsView(context, attrs, defStyle), ExtraMarginView {

    /**
     * Both ExtraMarginView flags start false and are not changed within this class.
     */
    override var extraTopMargin: Boolean = false
    override var extraBottomMargin: Boolean = false

    override fun getResId(): Int = R.layout.special_single_part_width_view

    override fun getMarkAsSeen(): Boolean = false

    /**
     * Only the bottom divider is enabled, and hasSideMargins returns false.
     */
    override fun hasTopDivider(): Boolean = false

    override fun hasBottomDivider(): Boolean = true

    override fun hasSideMargins(): Boolean = false

    override fun isSpecialLayout(): Boolean = true

    override fun bindView(data: NewsItem, service: NewsService, eventListener: EventListener?) {
        super.bindView(data, service, eventListener)
        // The listener is replaced on each bind, so it always holds the current item.
        setOnClickListener(SpecialSinglePartWidthClickListener(eventListener, data))
    }

    override fun setImageBackgroundColor(color: Int) {
        mImage.setBackgroundColor(color)
    }
}

/**
 * Adds nothing to NewsClickListener.
 */
class SpecialSinglePartWidthClickListener(eventListener: EventListener?, data: NewsItem) : NewsClickListener(eventListener, data)
