/*
 * Shows the loading-error state of the info screen: when the view is created, the root InfoView
 * gets the error icon, title and description. Static helpers let other code apply that state, or a
 * click action on the icon frame, to any InfoView. The fragment keeps its own view cache, which
 * the inherited button helpers reach through the overridden getCachedView.
 */
package app.info

import android.os.Bundle
import android.view.View
import android.widget.ImageView

import app.ViewIds

import pl.obsalix.news.view.component.InfoView
import pl.obsalix.sport.R

class LoadingErrorFragment : BaseInfoFragment() {

    companion object {

        @JvmStatic
        fun showLoadingError(view: InfoView) {
            view.setIconWithFrame(R.drawable.ic_info_loading_error_icon)
            view.setTexts(R.string.info_loading_error_title, R.string.info_loading_error_desc)
        }
        @JvmStatic
        fun setIconClickListener(view: InfoView, onClick: () -> Unit) {
            // The iconFrame lookup goes through the InfoView's own cache, not the fragment's.
            val frame: ImageView = view.getCachedView(ViewIds.iconFrame) as ImageView
            frame.setOnClickListener(IconClickListener(onClick))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoadingError(view as InfoView)
    }

    var ownCachedViews: HashMap<Int, View?>? = null

    // Looks up a view of the fragment's layout by id, caching the result
    override fun getCachedView(id: Int): View? {
        if (ownCachedViews == null) {
            ownCachedViews = HashMap()
        }
        var view = ownCachedViews!![id]
        if (view == null) {
            val currentView = getView() ?: return null
            view = currentView.findViewById<View>(id)
            ownCachedViews!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        ownCachedViews?.clear()
    }

    override fun onDestroyView() {
        // The base onDestroyView also calls clearViewCache, which dispatches to this override, so
        // ownCachedViews is emptied there as well.
        super.onDestroyView()
        clearViewCache()
    }
}

/**
 * Wraps a Kotlin lambda as a View.OnClickListener and ignores which view was clicked.
 */
class IconClickListener(private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onClick()
}
