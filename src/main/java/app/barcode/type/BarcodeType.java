/*
 * Maps barcode kinds to string ids, with a lookup from an id back to its constant.
 */
package app.barcode.type;

import app.util.helpers.CommonHelpers;

public enum BarcodeType {
    CODE_39("code_39");

    public String mId;

    /**
     * Scans every constant in turn; an unknown or null id throws IllegalArgumentException rather
     * than returning null.
     */
    public static BarcodeType fromId(String id) {
        for (BarcodeType barcodeType : BarcodeType.values()) {
            if (barcodeType.getId().equals(id)) {
                return barcodeType;
            }
        }
        throw new IllegalArgumentException(CommonHelpers.concatTwo("Barcode type not supported for id : ", id));
    }

    BarcodeType(String mId) {
        this.mId = mId;
    }

    public String getId() {
        return mId;
    }
}
