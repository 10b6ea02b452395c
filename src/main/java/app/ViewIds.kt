/*
 * Exposes layout view ids from R as properties of one shared object.
 */
package app

import pl.obsalix.sport.R

object ViewIds {
    val root = R.id.root
    val button = R.id.button
    val label = R.id.label
    val buttonAlt = R.id.buttonAlt
    val buttonsSpace = R.id.buttonsSpace
    val iconFrame = R.id.iconFrame
}
