/*
 * Keeps the activity groups registered on one channel in step with data the channel pushes back.
 * init registers this object as the channel's callback and starts the channel. load forwards
 * request messages, and onReLoad builds such requests from a group's load parameters. Incoming mgr
 * and upd messages are routed to groups by gid, insId or bc, filtered per group and act by a
 * strictly rising timestamp, and then create, reorder, refresh or remove the group's act views.
 * Along the way it keeps each group's bcs and per-act fullBcs in line with channel subscriptions,
 * and destroy detaches from the channel before removing every group.
 */
package tv.athena.amp.core

import com.google.protobuf.nano.MessageNano
import tv.athena.amp.api.IAmpChannel
import tv.athena.amp.api.IAmpChannelCallback
import tv.athena.amp.api.IAmpGroup
import tv.athena.amp.api.IAmpSdk
import tv.athena.amp.core.log.AmpLog
import tv.athena.amp.proto.nano.Amp.PAMPLoadRsp
import tv.athena.amp.proto.nano.Amp.PAMPMgr
import tv.athena.amp.proto.nano.Amp.PAMPReLoad
import tv.athena.amp.proto.nano.Amp.PAMPUpdate
import tv.athena.amp.proto.nano.Amp.PRMPReq
import tv.athena.core.axis.Axis

/**
 * Receives the channel's callbacks itself, so init must run before any mgr, upd, load or reload
 * data can arrive here.
 */
class AmpDataCenter(channel: IAmpChannel) : IAmpChannelCallback {

    companion object {

        const val TAG = "AmpDataCenter"

        /**
         * Key looked up in a mgr message's urlMap; its value is passed as the url to a view's
         * onRefresh, or null when the map or key is missing.
         */
        const val KEY_MOBILE_URL = "mobUrl"
    }

    /**
     * Nullable only so that destroy can drop the channel; every later use goes through a safe
     * call, so calls after destroy do nothing on the channel.
     */
    private var mChannel: IAmpChannel? = channel

    /**
     * Registered groups keyed by group.key. The insId lookup below finds a group only when its key
     * equals "gid_insId".
     */
    private val mGroupMap = mutableMapOf<String, IAmpGroup>()

    /**
     * Last accepted timestamp per "gid_insId_actId", shared by mgr and upd data, so a message of
     * either kind blocks older or equal messages of both kinds for that act.
     */
    private val mTsMap = mutableMapOf<String, Long?>()

    /**
     * Logs an error and does nothing else when the channel is already null, which is the case
     * after destroy.
     */
    fun init() {
        AmpLog.d(TAG, "init")
        if (null != mChannel) {
            mChannel!!.addCallback(this)
            AmpLog.d(TAG, "init channel, channel=${mChannel?.getName()}")
            mChannel?.init()
        } else {
            AmpLog.e(TAG, "init failed, channel is null")
        }
    }

    /**
     * Requests are not queued: with no channel the request is only logged and dropped.
     */
    fun load(req: PRMPReq) {
        if (mChannel != null) {
            AmpLog.d(TAG, "start request, req=>\n${req}")
            mChannel?.request(req)
        } else {
            AmpLog.e(TAG, "request failed, channel isn't init")
        }
    }


    /**
     * 数据接口层数据分发
     */
    override fun onMgrData(data: PAMPMgr) {
        // The group list is empty when no group matches the insId, bc or gid rules of getAmpGroup;
        // the elvis branch at the end then only logs the discard.
        getAmpGroup(data.gid, data.insid, data.bcid).takeIf {
            it.isNotEmpty()
        }?.let { groupList ->
            groupList.filterNotNull().forEach { element ->
                AmpLog.d(TAG, "dispatch mgr data, group[gid=${element.gid}, insId=${element.insId}]")
                // Timestamps are kept per group and act, so the same message can be accepted by
                // one group and rejected by another that has already seen a newer one.
                val tsKey = "${element.gid}_${element.insId}_${data.actid}"
                val lastTs = mTsMap[tsKey]
                // Only a strictly newer ts is taken: with lastTs 100, ts 100 is discarded and ts
                // 101 is accepted. The ts is stored before the act branches run, so even a
                // discarded hide for an unknown act consumes it.
                if (lastTs == null || data.ts > lastTs) {
                    mTsMap[tsKey] = data.ts
                    // Four cases follow: no view and isShow creates an act, a view and isShow
                    // updates it, a view and not isShow deletes it, and no view and not isShow is
                    // dropped.
                    val ampViews = element.ampViews ?: emptyList()
                    val view = ampViews.find { it.actId == data.actid }
                    if (view == null) {
                        if (data.isShow) {
                            AmpLog.d(
                                TAG,
                                "dispatch mgr data, create a new act, gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, actId=${data.actid}"
                            )
                            // The view is built by the group's own factory and bound to this
                            // group, act id, show flag and priority before it joins the list.
                            val newAmpView = element.ampViewFactory.createView()
                            newAmpView.init(data.actid, data.isShow, data.prio, element)
                            val newAmpViews = ampViews.toMutableList()
                            newAmpViews.add(newAmpView)
                            // Lists are kept highest priority first. For example, priorities 5 and
                            // 1 plus a new 3 give the order 5, 3, 1. Equal priorities keep their
                            // earlier order because the sort is stable.
                            newAmpViews.sortByDescending { item ->
                                item.priority
                            }

                            val finalAmpViews = newAmpViews.toList()
                            AmpLog.d(
                                TAG,
                                "dispatch mgr data, refresh act group, " +
                                        "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, " +
                                        "views=${ampViews.size}, newViews=${finalAmpViews.size}"
                            )
                            element.ampViews = finalAmpViews
                            // The group is told about the new list before the new view gets its
                            // content, so the view is already placed when its own onRefresh runs.
                            element.callback?.onRefresh(element, finalAmpViews)

                            AmpLog.d(
                                TAG, "dispatch mgr data, refresh act view, " +
                                        "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, " +
                                        "actId=${newAmpView.actId}, views=${ampViews.size}, newViews=${finalAmpViews.size}"
                            )
                            // The new view receives the mobile url, the bd payload and the extend
                            // field of this message.
                            newAmpView.callback?.onRefresh(
                                element,
                                data.urlMap?.get(KEY_MOBILE_URL),
                                data.bd,
                                data.extend
                            )

                            AmpLog.d(
                                TAG, "dispatch mgr data, process subscribe[new] start, " +
                                        "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, actId=${newAmpView.actId}, " +
                                        "bc=${data.bc?.contentToString()}, group.bcs=${element.bcs}, " +
                                        "group.fullBcs=${element.fullBcs}"
                            )
                            // Starts from a copy of the group's current bcs so that the group's
                            // set is only replaced once, after subscribing.
                            val newBcIds = element.bcs?.toMutableSet() ?: mutableSetOf()
                            // Only bc ids the group is not yet subscribed to are sent to the
                            // channel. For example, group bcs {a} with data bc [a, b] subscribes
                            // just b.
                            val subIds =
                                data.bc?.filterNot { item -> element.bcs?.contains(item) == true }
                                    ?.toTypedArray()
                            subIds?.takeIf { it.isNotEmpty() }?.let {
                                AmpLog.d(
                                    TAG,
                                    "dispatch mgr data, process subscribe[new], channel subscribe, bcs=${it.contentToString()}"
                                )
                                IAmpChannel.parseBcId(it)?.let {
                                    AmpLog.d(
                                        TAG,
                                        "dispatch mgr data, process subscribe[new], channel subscribe, bcItems=${it.contentToString()}"
                                    )
                                    mChannel?.subscribe(it)
                                }
                                // The raw ids are added to the group's bcs even when parseBcId
                                // returns null and nothing was subscribed.
                                newBcIds.addAll(it)
                            }
                            element.bcs = newBcIds.toSet()
                            // Records the full bc list of this act, which the update and delete
                            // branches later use to decide what may be unsubscribed.
                            element.addFullBcs(newAmpView.actId, data.bc?.toSet())

                            AmpLog.d(
                                TAG, "dispatch mgr data, process subscribe[new] end, " +
                                        "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, actId=${newAmpView.actId}, " +
                                        "bc=${data.bc?.contentToString()}, group.bcs=${element.bcs}," +
                                        " group.fullBcs=${element.fullBcs}"
                            )
                        } else {
                            AmpLog.d(
                                TAG,
                                "dispatch mgr data, discard create a new act, gid=${data.gid}, " +
                                        "insId=${data.insid}, bcId=${data.bcid}, actId=${data.actid}, " +
                                        "isShow=${data.isShow}"
                            )
                        }
                    } else if (data.isShow) {
                        AmpLog.d(
                            TAG,
                            "dispatch mgr data, update a act, gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, actId=${data.actid}"
                        )
                        // A changed priority is written into the existing view, and then a copy of
                        // the list is resorted. The group is refreshed only when the order could
                        // have changed.
                        if (data.prio != view.priority) {
                            view.priority = data.prio
                            val newAmpViews = ampViews.toMutableList()
                            newAmpViews.sortByDescending { item ->
                                item.priority
                            }

                            val finalAmpViews = newAmpViews.toList()
                            AmpLog.d(
                                TAG,
                                "dispatch mgr data, refresh act group, gid=${data.gid}, insId=${data.insid}, " +
                                        "bcId=${data.bcid}, views=${finalAmpViews.size}"
                            )
                            element.ampViews = finalAmpViews
                            element.callback?.onRefresh(element, finalAmpViews)
                        }

                        AmpLog.d(
                            TAG, "dispatch mgr data, refresh act view, gid=${data.gid}, " +
                                    "insId=${data.insid}, bcId=${data.bcid}, " +
                                    "actId=${view.actId}, views=${ampViews.size}"
                        )
                        view.callback?.onRefresh(
                            element,
                            data.urlMap?.get(KEY_MOBILE_URL),
                            data.bd,
                            data.extend
                        )

                        AmpLog.d(
                            TAG, "dispatch mgr data, process subscribe[update] start, " +
                                    "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, actId=${view.actId}, " +
                                    "bc=${data.bc?.contentToString()}, group.bcs=${element.bcs}, " +
                                    "group.fullBcs=${element.fullBcs}"
                        )
                        // Same subscribe step as for a new act: bc ids missing from the group's
                        // bcs are subscribed and added to the copy.
                        val newBcIds = element.bcs?.toMutableSet() ?: mutableSetOf()
                        val subIds =
                            data.bc?.filterNot {
                                element.bcs?.contains(it) == true
                            }?.toTypedArray()
                        subIds?.takeIf { it.isNotEmpty() }?.let {
                            AmpLog.d(
                                TAG,
                                "dispatch mgr data, process subscribe[update], channel subscribe, bcs=${it.contentToString()}"
                            )
                            IAmpChannel.parseBcId(it)?.let {
                                AmpLog.d(
                                    TAG,
                                    "dispatch mgr data, process subscribe[update], channel subscribe, bcItems=${it.contentToString()}"
                                )
                                mChannel?.subscribe(it)
                            }
                            newBcIds.addAll(it)
                        }

                        // The act's earlier bc ids are compared only with the fullBcs of the other
                        // acts in this same group.
                        val otherFullBcs = element.fullBcs?.filter {
                            it.key != view.actId
                        }
                        // A previous bc id of this act is unsubscribed only if the new data no
                        // longer lists it and no other act of the group lists it. For example, act
                        // A {x, y} and act B {y} with new bc [x, z] remove nothing, but without B,
                        // y is removed.
                        element.fullBcs?.get(view.actId)?.let { fullBc ->
                            val removeBcs = fullBc.filterNot { item ->
                                data.bc?.contains(item) == true || otherFullBcs?.any { entry ->
                                    entry.value?.contains(
                                        item
                                    ) == true
                                } == true
                            }.toTypedArray()
                            if (removeBcs.isNotEmpty()) {
                                AmpLog.d(
                                    TAG,
                                    "dispatch mgr data, process subscribe[update], channel unSubscribe, " +
                                            "bcs=${removeBcs.contentToString()}"
                                )
                                IAmpChannel.parseBcId(removeBcs)?.let {
                                    AmpLog.d(
                                        TAG,
                                        "dispatch mgr data, process subscribe[update], channel unSubscribe, " +
                                                "bcItems=${it.contentToString()}"
                                    )
                                    mChannel?.unSubscribe(it)
                                }
                                newBcIds.removeAll(removeBcs)
                            }
                        }
                        // The group's bcs become the copy with new ids added and dropped ids
                        // removed; the act's fullBcs are then replaced by the new bc list.
                        element.bcs = newBcIds
                        element.addFullBcs(view.actId, data.bc?.toSet())

                        AmpLog.d(
                            TAG, "dispatch mgr data, process subscribe[update] end, " +
                                    "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, actId=${view.actId}, " +
                                    "bc=${data.bc?.contentToString()}, group.bcs=${element.bcs}," +
                                    " group.fullBcs=${element.fullBcs}"
                        )
                    } else {
                        AmpLog.d(
                            TAG,
                            "dispatch mgr data, delete a act, gid=${data.gid}, insId=${data.insid}, " +
                                    "bcId=${data.bcid}, actId=${data.actid}"
                        )
                        // Removing one view keeps the remaining order, so no resort is needed
                        // here.
                        val newAmpViews = ampViews.toMutableList()
                        newAmpViews.remove(view)
                        val finalAmpViews = newAmpViews.toList()
                        AmpLog.d(
                            TAG, "process mgr data, refresh act group, " +
                                    "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, " +
                                    "views=${ampViews.size}, newViews=${finalAmpViews.size}"
                        )
                        element.ampViews = finalAmpViews
                        element.callback?.onRefresh(element, finalAmpViews)

                        AmpLog.d(
                            TAG, "dispatch mgr data, destroy act view, " +
                                    "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, " +
                                    "actId=${view.actId}, views=${ampViews.size}, newViews=${finalAmpViews.size}"
                        )
                        // The view is destroyed after the group has received the list without it.
                        view.destroy()

                        AmpLog.d(
                            TAG, "dispatch mgr data, process subscribe[remove] start, " +
                                    "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, actId=${view.actId}, " +
                                    "bc=${data.bc?.contentToString()}, group.bcs=${element.bcs}," +
                                    " group.fullBcs=${element.fullBcs}"
                        )
                        // Unsubscribing after a delete uses the same rule as an update. Ids still
                        // named in this message's bc list or by other acts of the group stay
                        // subscribed.
                        val newBcIds = element.bcs?.toMutableSet() ?: mutableSetOf()
                        val otherFullBcs = element.fullBcs?.filter {
                            it.key != view.actId
                        }
                        element.fullBcs?.get(view.actId)?.let { fullBc ->
                            val removeBcs = fullBc.filterNot { item ->
                                data.bc?.contains(item) == true || otherFullBcs?.any { entry ->
                                    entry.value?.contains(
                                        item
                                    ) == true
                                } == true
                            }.toTypedArray()
                            if (removeBcs.isNotEmpty()) {
                                AmpLog.d(
                                    TAG, "dispatch mgr data, process subscribe[remove], channel unSubscribe," +
                                            "bcs=${removeBcs.contentToString()}"
                                )
                                IAmpChannel.parseBcId(removeBcs)?.let {
                                    AmpLog.d(
                                        TAG, "dispatch mgr data, process subscribe[remove], channel unSubscribe," +
                                                "bcItems=${it.contentToString()}"
                                    )
                                    mChannel?.unSubscribe(it)
                                }
                                newBcIds.removeAll(removeBcs)
                            }
                        }
                        element.bcs = newBcIds
                        // Drops this act's entry so its bc ids no longer keep others subscribed.
                        element.removeFullBcs(view.actId)

                        AmpLog.d(
                            TAG, "dispatch mgr data, process subscribe[remove] end, " +
                                    "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, actId=${view.actId}, " +
                                    "bc=${data.bc?.contentToString()}, group.bcs=${element.bcs}," +
                                    " group.fullBcs=${element.fullBcs}"
                        )
                    }
                } else {
                    // Late or repeated data for this group and act is only logged.
                    AmpLog.w(TAG, "discard mgr data, tsKey=$tsKey, lastTs=$lastTs, ts=${data.ts}")
                }
            }
        } ?: let {
            AmpLog.d(
                TAG, "discard mgr data, act group not found, " +
                        "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}"
            )
        }
    }

    /**
     * 广播层数据分发
     */
    override fun onUpdData(data: PAMPUpdate) {
        // Group lookup follows the same insId, bc and gid rules as for mgr data.
        getAmpGroup(data.gid, data.insid, data.bcid).takeIf {
            it.isNotEmpty()
        }?.let { groupList ->
            groupList.filterNotNull().forEach { element ->
                AmpLog.d(TAG, "dispatch upd data, group[gid=${element.gid}, insId=${element.insId}]")
                val tsKey = "${element.gid}_${element.insId}_${data.actid}"
                val lastTs = mTsMap[tsKey]
                // Shares mTsMap with onMgrData, so the ts is stored even when the act turns out
                // not to exist below.
                if (lastTs == null || data.ts > lastTs) {
                    mTsMap[tsKey] = data.ts
                    val ampViews = element.ampViews ?: emptyList()
                    val actView = ampViews.find { it.actId == data.actid }
                    // Upd data never creates an act. Without a matching view this group is skipped
                    // and the loop moves on to the next group.
                    if (actView == null) {
                        AmpLog.d(
                            TAG, "discard upd data, act not found, " +
                                    "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, " +
                                    "actId=${data.actid}"
                        )
                        return@forEach
                    }
                    AmpLog.d(
                        TAG, "dispatch upd data, refresh act view, " +
                                "gid=${data.gid}, insId=${data.insid}, bcId=${data.bcid}, " +
                                "actId=${actView.actId}, views=${ampViews.size}"
                    )
                    // Only an existing view is refreshed, with bd and extend. The url is null
                    // because upd data carries no url.
                    actView.callback?.onRefresh(
                        element,
                        null,// 此时不需要数据url
                        data.bd,
                        data.extend
                    )
                } else {
                    AmpLog.w(TAG, "discard upd data, tsKey=$tsKey, lastTs=$lastTs, ts=${data.ts}")
                }
            }
        } ?: let {
            AmpLog.d(
                TAG,
                "discard upd data, act group not found, gid=${data.gid}, " +
                        "insId=${data.insid}, bcId=${data.bcid}"
            )
        }
    }

    /**
     * Subscribes the base bc ids from the load response directly. They are not added to any
     * group's bcs, so removing a group does not unsubscribe them.
     */
    override fun onLoadRsp(data: PAMPLoadRsp) {
        AmpLog.i(TAG, "onLoadRsp:msg=${data}")
        IAmpChannel.parseBcId(data.baseBc)?.let {
            AmpLog.d(
                TAG,
                "dispatch mgr data, process subscribe[update], channel subscribe, bcItems=${it.contentToString()}"
            )
            mChannel?.subscribe(it)
        }
    }

    /**
     * 数据接口层通知数据推送
     */
    override fun onReLoad(data: PAMPReLoad) {
        // Sends one load request per matching group; with no match nothing is requested.
        getAmpGroup(data.gid, data.insid, data.bcid).forEach { group ->
            group?.let {
                val prmpReq = PRMPReq()
                prmpReq.serviceName = IAmpChannel.AMP_SERVICE
                prmpReq.functionName = IAmpChannel.AMP_FUN_LOAD
                // appid falls back to 0 and ticket to empty when IAmpSdk or its config is not
                // available.
                prmpReq.appid = Axis.getService(IAmpSdk::class.java)?.config?.bizId ?: 0
                prmpReq.ticket = Axis.getService(IAmpSdk::class.java)?.config?.ticket?.token ?: ""
                // The group's own load parameters get this group's gid and insId and the extend
                // from the reload message, written onto the object that loadParam returns.
                val param = it.loadParam
                param.gid = it.gid
                param.insid = it.insId
                param.extend = data.extend
                // The parameters are serialized as nano protobuf bytes into the request body and
                // sent through load, so nothing is sent when the channel is null.
                prmpReq.data = MessageNano.toByteArray(param)
                load(prmpReq)
            }
        }
    }


    /**
     * A group with an existing key replaces the old one without destroying it or changing
     * subscriptions.
     */
    fun addAmpGroup(group: IAmpGroup) {
        AmpLog.d(TAG, "addAmpGroup, group=${group.key}")
        mGroupMap[group.key] = group
    }

    /**
     * Exact lookup by group key; null when absent.
     */
    fun getAmpGroup(key: String): IAmpGroup? {
        return mGroupMap[key]
    }

    /**
     * Lookup order: a non-blank insId selects the single group "gid_insId"; otherwise a non-blank
     * bcId selects groups of gid that hold that bc; otherwise every group of gid.
     */
    private fun getAmpGroup(gid: String, insId: String?, bcId: String?): List<IAmpGroup?> {
        // Whitespace-only insId or bcId counts as absent. A given insId yields at most one group
        // and ignores bcId entirely.
        if (insId?.trim()?.isNotEmpty() == true) {
            val key = "${gid}_$insId"
            return listOfNotNull(getAmpGroup(key))
        } else if (bcId?.trim()?.isNotEmpty() == true) {
            // Matches only groups of this gid whose bcs already contain the bc id; groups whose
            // bcs are null never match.
            return mGroupMap.filter {
                it.value.gid == gid && it.value.bcs?.contains(bcId) == true
            }.values.toList()
        }
        // Fallback when neither id is given: every group with this gid, possibly none.
        return mGroupMap.filterValues { it.gid == gid }.values.toList()
    }

    /**
     * Works on the key of the given group, so whichever group is stored under that key is removed.
     */
    fun removeAmpGroup(group: IAmpGroup) {
        removeAmpGroupByKey(group.key)
    }

    private fun removeAmpGroupByKey(key: String) {
        mGroupMap[key]?.let { group ->
            AmpLog.d(TAG, "removeAmpGroupByKey, remove group, group=${group.key}")
            // Collects the bc ids of every other group, so only ids that no other group uses are
            // unsubscribed. For example, this group {a, b} and another {b} unsubscribe only a.
            val otherBcIds = getAllBcs(group)
            // A null bcs gives a null array, and parseBcId output is used only when non-empty.
            val subscribeBc = group.bcs?.filterNot { otherBcIds.contains(it) }?.toTypedArray()
            IAmpChannel.parseBcId(subscribeBc)?.takeIf { it.isNotEmpty() }?.let { bcItems ->
                AmpLog.d(TAG, "removeAmpGroupByKey, channel unSubscribe, bcItems=${bcItems.contentToString()}")
                mChannel?.unSubscribe(bcItems)
            }
            // All ts entries of this group start with the group key and "_".
            mTsMap.keys.filter { it.startsWith("${group.key}_") }.forEach { tsKey ->
                AmpLog.d(TAG, "removeAmpGroupByKey, remove ts, tsKey=$tsKey")
                mTsMap.remove(tsKey)
            }
            // The group is destroyed before its map entry is removed.
            group.destroy()
            mGroupMap.remove(key)
        }
    }

    /**
     * Each group is removed in turn, so every group after the first sees fewer other groups. This
     * allows ids shared only with already removed groups to be unsubscribed too.
     */
    private fun removeAllAmpGroup() {
        AmpLog.d(TAG, "removeAllAmpGroup")
        // removeAmpGroup removes entries from mGroupMap, so iterate over a copy
        mGroupMap.toMap().forEach {
            removeAmpGroup(it.value)
        }
        // The map is already empty after the loop; clearing it again leaves nothing behind.
        mGroupMap.clear()
    }

    /**
     * Union of bcs over all groups whose key differs from the excluded one; a null argument
     * excludes no group.
     */
    private fun getAllBcs(excludeGroup: IAmpGroup?): Set<String> {
        val set = mutableSetOf<String>()
        mGroupMap.filter { it.key != excludeGroup?.key }.values.forEach { item ->
            item.bcs?.let {
                set.addAll(it)
            }
        }
        return set
    }


    /**
     * Detaches and destroys the channel first, then drops it. Since mChannel is null during
     * removeAllAmpGroup, the unsubscribe step there does nothing, while groups are still destroyed
     * and their ts entries removed.
     */
    fun destroy() {
        AmpLog.d(TAG, "destroy")
        mChannel?.let {
            it.removeCallback(this)
            it.destroy()
        }
        mChannel = null
        // After this, init and load only log errors, and incoming data finds no groups.
        removeAllAmpGroup()
    }
}
