/*
 * Builds a readable string from a PRMPData response, for example for logging. The five header
 * fields always go into a map. When the service is the AMP service, the payload bytes are parsed
 * according to the function name into a mgr, update or load message and stored under "data". Any
 * other service or function leaves "data" out. The result is HashMap.toString, so key order is not
 * fixed.
 */
package tv.athena.amp.core.util

import com.google.gson.Gson
import tv.athena.amp.api.IAmpChannel
import tv.athena.amp.proto.nano.Amp
import java.util.Arrays
import java.util.HashMap

/**
 * 解析类
 */
object AmpParser {

    /**
     * One shared Gson that serializes urlMap, extend and whole load messages.
     */
    val gson = Gson()

    /** 将返回数据转换为可读字符串 */
    fun toMap(pampData: Amp.PRMPData): String {
        val map = HashMap<String, String>()
        map["resCode"] = pampData.resCode.toString()
        map["resMsg"] = pampData.resMsg
        map["serviceName"] = pampData.serviceName
        map["functionName"] = pampData.functionName
        map["appid"] = pampData.appid.toString()

        // Only the AMP service is inspected, so for any other service the output holds just the
        // five header fields.
        when(pampData.serviceName){
            IAmpChannel.AMP_SERVICE ->{
                when(pampData.functionName){
                    IAmpChannel.AMP_FUN_MGR ->{
                        // Nothing here catches a parse failure, so it propagates out of toMap.
                        val pampMgr = Amp.PAMPMgr.parseFrom(pampData.data)
                        val mapInner = HashMap<String, String>()
                        mapInner["actid"] = pampMgr.actid.toString()
                        mapInner["isShow"] = pampMgr.isShow.toString()
                        mapInner["prio"] = pampMgr.prio.toString()
                        mapInner["ts"] = pampMgr.ts.toString()
                        mapInner["gid"] = pampMgr.gid
                        mapInner["insid"] = pampMgr.insid
                        mapInner["bcid"] = pampMgr.bcid
                        // A null bc becomes an empty string; otherwise it renders like "[1, 2]".
                        mapInner["bc"] = if (pampMgr.bc != null) Arrays.toString(pampMgr.bc) else ""
                        // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                        mapInner["bd"] = String(pampMgr.bd)
                        mapInner["urlMap"] = gson.toJson(pampMgr.urlMap)
                        mapInner["extend"] = gson.toJson(pampMgr.extend)
                        // The inner map is flattened to a "{k=v, ...}" string, so the payload
                        // appears nested inside the outer map's text.
                        map["data"] = mapInner.toString()
                    }
                    IAmpChannel.AMP_FUN_UPD -> {
                        val pampUpdate = Amp.PAMPUpdate.parseFrom(pampData.data)
                        val mapInner = HashMap<String, String>()
                        mapInner["actid"] = pampUpdate.actid.toString()
                        mapInner["ts"] =  pampUpdate.ts.toString()
                        mapInner["gid"] = pampUpdate.gid
                        mapInner["insid"] = pampUpdate.insid
                        mapInner["bcid"] = pampUpdate.bcid
                        mapInner["bd"] = String(pampUpdate.bd)
                        mapInner["extend"] = gson.toJson(pampUpdate.extend)
                        map["data"] = mapInner.toString()
                    }
                    IAmpChannel.AMP_FUN_LOAD ->{
                        val pampLoad = Amp.PAMPLoad.parseFrom(pampData.data)
                        // The load message is serialized whole by Gson rather than field by field.
                        map["data"] = gson.toJson(pampLoad)
                    }
                    else ->{}
                }
            }
        }
        return map.toString()
    }

}
