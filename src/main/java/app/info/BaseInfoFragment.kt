/*
 * Provides a base fragment for the info layout that reveals a primary or alternate action button
 * inside the root InfoView, setting its label text, click handler and visibility. Views are found
 * through a lazily built id-to-view map filled from the fragment's current view. The map is
 * emptied when the view is destroyed, so later lookups bind to a fresh view hierarchy.
 */
package app.info

import android.view.View
import android.widget.Space
import android.widget.TextView

import app.BaseFragment
import app.ViewIds
import app.view.info.AltButtonClickListener
import app.view.info.ButtonClickListener

import pl.obsalix.news.view.component.InfoView
import pl.obsalix.news.view.component.ObsalixButton
import pl.obsalix.news.view.component.ObsalixButtonAlt
import pl.obsalix.sport.R

abstract class BaseInfoFragment: BaseFragment(R.layout.fragment_info) {


    /**
     * Must run while the fragment's view exists; otherwise getCachedView returns null and the
     * non-null cast of the root fails.
     */
    fun showButton(buttonText: Int, onClick: () -> Unit)
    {
        val infoView: InfoView = getCachedView(ViewIds.root) as InfoView
        val button: ObsalixButton = infoView.getCachedView(ViewIds.button) as ObsalixButton
        (button.getCachedView(ViewIds.label) as TextView).setText(buttonText)
        button.setOnClickListener(ButtonClickListener(buttonText, onClick))
        button.setVisibility(View.VISIBLE)
    }

    /**
     * Besides the alternate button, this also reveals the buttonsSpace view, which showButton
     * leaves untouched.
     */
    fun showAltButton(buttonText: Int, onClick: () -> Unit)
    {
        val infoView: InfoView = getCachedView(ViewIds.root) as InfoView
        val button: ObsalixButtonAlt = infoView.getCachedView(ViewIds.buttonAlt) as ObsalixButtonAlt
        // label is looked up through the button's own view cache
        if (button.cachedViews == null) {
            button.cachedViews = HashMap()
        }
        var labelView = button.cachedViews!![ViewIds.label]
        if (labelView == null) {
            labelView = button.findViewById<View>(ViewIds.label)
            button.cachedViews!![ViewIds.label] = labelView
        }
        (labelView as TextView).setText(buttonText)
        button.setOnClickListener(AltButtonClickListener(buttonText, onClick))
        button.setVisibility(View.VISIBLE)
        val buttonSpace: Space = infoView.getCachedView(ViewIds.buttonsSpace) as Space
        buttonSpace.setVisibility(View.VISIBLE)
    }

    var cachedViews: HashMap<Int, View?>? = null

    // Looks up a view of the fragment's layout by id, caching the result
    open fun getCachedView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        var view = cachedViews!![id]
        // A stored null counts as a miss, so an id absent from the layout is searched again on
        // every call rather than remembered.
        if (view == null) {
            // Before the view is created or after it is destroyed there is no view, so null is
            // returned and nothing is cached.
            val currentView = getView() ?: return null
            view = currentView.findViewById<View>(id)
            cachedViews!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        cachedViews?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }


    override fun isBackEnabled(): Boolean {
        return false
    }
}
