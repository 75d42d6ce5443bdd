/*
 * Packs a new test strip batch into a request body. All seven values are fixed by the constructor
 * and none can be read back.
 */
package com.quaridor.Doctor.model.requestParms;

/**
 * 新增试纸（qc/testpager/add 请求体）。high / low / normal 为 "最小值-最大值" 形式的参考范围
 * （normal 可为空串）；自定义品牌时 brandId 为 null、brandName 为输入的名称；validityTime 为所选有效期文字。
 */
public class AddTestPaperParams {
    private String brandId;
    private String brandName;
    private String high;
    private String lotNumber;
    private String low;
    private String normal;
    private String validityTime;

    /**
     * The argument order follows the field order: high comes before lotNumber and low, so the
     * three ranges are not next to each other.
     */
    public AddTestPaperParams(String brandId, String brandName, String high, String lotNumber, String low, String normal, String validityTime) {
        this.brandId = brandId;
        this.brandName = brandName;
        this.high = high;
        this.lotNumber = lotNumber;
        this.low = low;
        this.normal = normal;
        this.validityTime = validityTime;
    }
}
