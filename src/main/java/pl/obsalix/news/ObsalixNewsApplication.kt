/*
 * Reads the default padding dimension into a static pixel value once at startup, before any
 * activity's views read it.
 */
package pl.obsalix.news

import android.app.Application
import pl.obsalix.sport.R

class ObsalixNewsApplication : Application() {

    companion object {
        var defaultPadding = 0
    }

    override fun onCreate() {
        super.onCreate()
        defaultPadding = resources.getDimensionPixelSize(R.dimen.defaultPadding)
    }
}
