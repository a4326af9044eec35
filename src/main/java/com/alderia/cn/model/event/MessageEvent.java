/*
 * An immutable pair of ints, notice and apprise, fixed in the constructor and exposed only through
 * getters.
 */
package com.alderia.cn.model.event;

public class MessageEvent {

    private int notice;
    private int apprise;

    public MessageEvent(int notice, int apprise) {
        this.notice = notice;
        this.apprise = apprise;
    }


    public int getNotice() {
        return notice;
    }

    public int getApprise() {
        return apprise;
    }
}
