/*
 * Produces an IAmpView on request without exposing the concrete type.
 */
package tv.athena.amp.api

interface IAmpViewFactory {
    fun createView(): IAmpView
}
