/*
 * Declares two read-write flags that a view exposes for extra top and bottom margins.
 */
package news.app.core.ui.decoration

interface ExtraMarginView {
    var extraTopMargin: Boolean
    var extraBottomMargin: Boolean
}
