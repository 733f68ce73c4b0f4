/*
 * An event bundling a game settlement object, a seat index, a string state and a readiness flag.
 * All are filled through setters that return the same instance, so they can be chained.
 */
package com.pelbelia.common.event;

import com.pelbelia.common.bean.BaseModel;
import com.pelbelia.common.sud.state.SudMGPMGState;

public class CheckRemainingBalanceEvent extends BaseModel {
    private SudMGPMGState.MGCommonGameSettle mgCommonGameSettle;
    /**
     * This field is public as well as reachable through getSeatIndex and setSeatIndex, so it can
     * also be written directly. It starts at 0.
     */
    public int seatIndex =0;
    /**
     * This String field has the same name as the imported SudMGPMGState class. In expressions
     * inside this class, the bare name refers to the field. In type positions such as
     * SudMGPMGState.MGCommonGameSettle it still resolves to the class.
     */
    private String SudMGPMGState;
    private boolean subReady = false;

    public SudMGPMGState.MGCommonGameSettle getMgCommonGameSettle() {
        return mgCommonGameSettle;
    }

    public int getSeatIndex() {
        return seatIndex;
    }

    public boolean getSubReady() {
        return subReady;
    }

    public String getSudMGPMGState() {
        return SudMGPMGState;
    }

    public CheckRemainingBalanceEvent setMgCommonGameSettle(SudMGPMGState.MGCommonGameSettle mgCommonGameSettle) {
        this.mgCommonGameSettle = mgCommonGameSettle;
        return this;
    }

    public CheckRemainingBalanceEvent setSeatIndex(int seatIndex) {
        this.seatIndex = seatIndex;
        return this;
    }

    public CheckRemainingBalanceEvent setSubReady(boolean subReady) {
        this.subReady = subReady;
        return this;
    }

    public CheckRemainingBalanceEvent setSudMGPMGState(String sudMGPMGState) {
        SudMGPMGState = sudMGPMGState;
        return this;
    }
}
