/*
 * Base fragment that inflates one layout resource and lets subclasses veto back presses.
 */
package app

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class BaseFragment(private val layoutId: Int) : Fragment() {

    /**
     * Passes false because the fragment manager attaches the returned view to the container
     * itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutId, container, false)

    abstract fun clearViewCache()

    open fun isBackEnabled(): Boolean = true
}
