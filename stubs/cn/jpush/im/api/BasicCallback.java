// Stand-in for the IM SDK, a sign-in service that can't be had: the answer to a call.
package cn.jpush.im.api;

public abstract class BasicCallback {

    public abstract void gotResult(int responseCode, String responseMessage);
}
