/*
 * Stand-in for the proto SDK's request base type: what IProtoMgr's service sends.
 */
package com.yyproto.base;

public abstract class ProtoReq {
}
