/*
 * Layout with a title, a description and a framed icon, which caches its child lookups by id.
 */
package pl.obsalix.news.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ViewIds
import pl.obsalix.sport.R

class InfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    private val cachedViews = HashMap<Int, View?>()

    /**
     * Caches each found view. A null result is stored, but the elvis operator looks it up again on
     * the next call.
     */
    fun getCachedView(id: Int): View? = cachedViews[id] ?: findViewById<View>(id).also { cachedViews[id] = it }

    /**
     * Throws if the iconFrame view is missing or is not an ImageView.
     */
    fun setIconWithFrame(icon: Int) {
        (getCachedView(ViewIds.iconFrame) as ImageView).setImageResource(icon)
    }

    fun setTexts(title: Int, desc: Int) {
        (getCachedView(R.id.title) as TextView).setText(title)
        (getCachedView(R.id.desc) as TextView).setText(desc)
    }
}
