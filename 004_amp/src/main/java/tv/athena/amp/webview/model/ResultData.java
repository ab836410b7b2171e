/*
 * Mutable result holder whose code is 0, msg is empty and data is an empty string unless set.
 */
package tv.athena.amp.webview.model;

public class ResultData {
    public int code = 0;
    public String msg = "";
    public Object data = "";

    public ResultData(){}

    public ResultData(int errorCode){
        this.code = errorCode;
    }
}
