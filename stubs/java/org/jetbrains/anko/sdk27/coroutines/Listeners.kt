// Stand-in for Anko's org.jetbrains.anko.sdk27.coroutines listener helpers (not served):
// only the View.onClick extension that the app calls; it runs the handler on each click.
package org.jetbrains.anko.sdk27.coroutines

import android.view.View

fun View.onClick(handler: (v: View?) -> Unit) {
    setOnClickListener { v -> handler(v) }
}
