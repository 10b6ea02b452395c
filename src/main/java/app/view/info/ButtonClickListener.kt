/*
 * Click listeners that run the given lambda on every click, whatever view fired it; the alt
 * variant behaves the same way.
 */
package app.view.info

import android.view.View

open class ButtonClickListener(buttonText: Int, private val onClick: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) = onClick()
}

class AltButtonClickListener(buttonText: Int, onClick: () -> Unit) : ButtonClickListener(buttonText, onClick)
