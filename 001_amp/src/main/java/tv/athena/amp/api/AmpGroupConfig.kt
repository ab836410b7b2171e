package tv.athena.amp.api

/**
 * Per-group settings handed to IAmpSdk.create and kept by the group.
 */
class AmpGroupConfig
