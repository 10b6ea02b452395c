/*
 * FrameLayout-based button that caches its child lookups by id in a lazily created map; the alt
 * and text-view classes add no behavior.
 */
package pl.obsalix.news.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

open class ObsalixButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    var cachedViews: HashMap<Int, View?>? = null

    fun getCachedView(id: Int): View? {
        // The map is built on the first lookup. Setting cachedViews to null discards it, and the
        // next call starts with a fresh map.
        val views = cachedViews ?: HashMap<Int, View?>().also { cachedViews = it }
        return views[id] ?: findViewById<View>(id).also { views[id] = it }
    }
}

class ObsalixButtonAlt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ObsalixButton(context, attrs, defStyle)

class ObsalixTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : TextView(context, attrs, defStyle)
