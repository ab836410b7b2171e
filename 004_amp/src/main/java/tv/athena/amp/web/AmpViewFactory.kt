/*
 * Creates a new DefaultAmpView on the stored context each time the host asks for a view.
 */
package tv.athena.amp.web

import android.content.Context

import tv.athena.amp.api.IAmpView
import tv.athena.amp.api.IAmpViewFactory

class AmpViewFactory(var mContext: Context) : IAmpViewFactory {
    override fun createView(): IAmpView {
        return DefaultAmpView(mContext)
    }
}
