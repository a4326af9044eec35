/*
 * Holds a lookup result as plain data. It carries business, order, shipper and logistic codes, a
 * success flag, an int state, a reason text, and a list of TracesBean entries, each with an accept
 * time, accept station and remark. Nothing is computed: setters store values and getters return
 * them unchanged.
 */
package com.alderia.cn.model;

import java.util.List;

public class KDInfo {

    private String EBusinessID;
    private String OrderCode;
    private String ShipperCode;
    private String LogisticCode;
    /**
     * Defaults to false, and State to 0, when never set, so an unfilled result reads as
     * unsuccessful.
     */
    private boolean Success;
    private int State;
    /**
     * Null when never set; it is only text, and no code here ties it to Success or State.
     */
    private String Reason;
    /**
     * Null until set; entries keep whatever order the setter receives, since nothing here sorts
     * them by AcceptTime.
     */
    private List<TracesBean> Traces;

    public String getEBusinessID() {
        return EBusinessID;
    }

    public void setEBusinessID(String EBusinessID) {
        this.EBusinessID = EBusinessID;
    }

    public String getOrderCode() {
        return OrderCode;
    }

    public void setOrderCode(String OrderCode) {
        this.OrderCode = OrderCode;
    }

    public String getShipperCode() {
        return ShipperCode;
    }

    public void setShipperCode(String ShipperCode) {
        this.ShipperCode = ShipperCode;
    }

    public String getLogisticCode() {
        return LogisticCode;
    }

    public void setLogisticCode(String LogisticCode) {
        this.LogisticCode = LogisticCode;
    }

    public boolean isSuccess() {
        return Success;
    }

    public void setSuccess(boolean Success) {
        this.Success = Success;
    }

    public int getState() {
        return State;
    }

    public void setState(int State) {
        this.State = State;
    }

    public String getReason() {
        return Reason;
    }

    public void setReason(String Reason) {
        this.Reason = Reason;
    }

    public List<TracesBean> getTraces() {
        return Traces;
    }

    public void setTraces(List<TracesBean> Traces) {
        this.Traces = Traces;
    }

    public static class TracesBean {

        /**
         * Kept as text, so any time ordering or parsing is left to callers.
         */
        private String AcceptTime;
        private String AcceptStation;
        private String Remark;

        public String getAcceptTime() {
            return AcceptTime;
        }

        public void setAcceptTime(String AcceptTime) {
            this.AcceptTime = AcceptTime;
        }

        public String getAcceptStation() {
            return AcceptStation;
        }

        public void setAcceptStation(String AcceptStation) {
            this.AcceptStation = AcceptStation;
        }

        public String getRemark() {
            return Remark;
        }

        public void setRemark(String Remark) {
            this.Remark = Remark;
        }
    }
}
