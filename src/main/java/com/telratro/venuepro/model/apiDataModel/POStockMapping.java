/*
 * Holds one stock line of a purchase order as Gson reads it from JSON and writes it back, with
 * each field bound by @SerializedName to the key shown. The no-argument constructor gives an empty
 * instance that Gson then fills. Ids, quantities, prices, tax figures and display names sit side
 * by side, and the accessors only read and assign, with no checks or derived values. Keys absent
 * from the JSON leave numbers at 0 and strings and the list at null.
 */
package com.telratro.venuepro.model.apiDataModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class POStockMapping {
    /**
     * The key and the accessors keep the field's lowercase p prefix, so the accessors are
     * getpOStockMappingId and setpOStockMappingId.
     */
    @SerializedName("pOStockMappingId")
    private int pOStockMappingId;
    @SerializedName("purchaseOrderId")
    private int purchaseOrderId;
    @SerializedName("stockId")
    private int stockId;
    @SerializedName("vendorId")
    private int vendorId;
    @SerializedName("description")
    private String description;
    /**
     * Quantities and money amounts are float, with about seven significant digits. For example,
     * 123456.78 is stored as 123456.78125, so a value read back can differ slightly from the
     * decimal text in the JSON.
     */
    @SerializedName("quantity")
    private float quantity;
    @SerializedName("receivedQTY")
    private float receivedQTY;
    @SerializedName("unitPrice")
    private float unitPrice;
    @SerializedName("tax")
    private float tax;
    /**
     * total, subTotal and receivedTotal are stored exactly as given. Nothing in this class
     * computes them from quantity, unitPrice or tax, so a caller that changes one of those must
     * set the totals itself.
     */
    @SerializedName("total")
    private float total;
    @SerializedName("subTotal")
    private float subTotal;
    @SerializedName("receivedTotal")
    private float receivedTotal;
    @SerializedName("vendorName")
    private String vendorName;
    @SerializedName("stockName")
    private String stockName;
    @SerializedName("unitName")
    private String unitName;
    @SerializedName("modifiedBy")
    private String modifiedBy;
    @SerializedName("organizationId")
    private int organizationId;
    @SerializedName("hSN")
    private String hSN;
    /**
     * Unlike quantity and receivedQTY, this count is an int and holds whole numbers only.
     */
    @SerializedName("dispatchedQuantity")
    private int dispatchedQuantity;
    @SerializedName("taxPackageName")
    private String taxPackageName;
    @SerializedName("packageId")
    private int packageId;
    @SerializedName("taxAmount")
    private float taxAmount;
    @SerializedName("taxName")
    private String taxName;
    /**
     * Nested list of this same type, so one mapping can carry further POStockMapping entries under
     * the taxNamesList key. Gson fills it entry by entry with the same field rules, and it stays
     * null when the key is missing.
     */
    @SerializedName("taxNamesList")
    private ArrayList<POStockMapping> taxNamesList;

    public POStockMapping() {
    }

    public int getpOStockMappingId() {
        return pOStockMappingId;
    }

    public void setpOStockMappingId(int pOStockMappingId) {
        this.pOStockMappingId = pOStockMappingId;
    }

    public int getPurchaseOrderId() {
        return purchaseOrderId;
    }

    public void setPurchaseOrderId(int purchaseOrderId) {
        this.purchaseOrderId = purchaseOrderId;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public float getReceivedQTY() {
        return receivedQTY;
    }

    public void setReceivedQTY(float receivedQTY) {
        this.receivedQTY = receivedQTY;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public float getTotal() {
        return total;
    }

    public void setTotal(float total) {
        this.total = total;
    }

    public float getSubTotal() {
        return subTotal;
    }

    public void setSubTotal(float subTotal) {
        this.subTotal = subTotal;
    }

    public float getReceivedTotal() {
        return receivedTotal;
    }

    public void setReceivedTotal(float receivedTotal) {
        this.receivedTotal = receivedTotal;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    public int getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(int organizationId) {
        this.organizationId = organizationId;
    }

    /**
     * The accessor names follow the field hSN, giving gethSN and sethSN rather than getHSN.
     */
    public String gethSN() {
        return hSN;
    }

    public void sethSN(String hSN) {
        this.hSN = hSN;
    }

    public int getDispatchedQuantity() {
        return dispatchedQuantity;
    }

    public void setDispatchedQuantity(int dispatchedQuantity) {
        this.dispatchedQuantity = dispatchedQuantity;
    }

    public String getTaxPackageName() {
        return taxPackageName;
    }

    public void setTaxPackageName(String taxPackageName) {
        this.taxPackageName = taxPackageName;
    }

    public int getPackageId() {
        return packageId;
    }

    public void setPackageId(int packageId) {
        this.packageId = packageId;
    }

    public float getTaxAmount() {
        return taxAmount;
    }

    public void setTaxAmount(float taxAmount) {
        this.taxAmount = taxAmount;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public ArrayList<POStockMapping> getTaxNamesList() {
        return taxNamesList;
    }

    /**
     * Stores the caller's list itself rather than a copy, so later edits to that list change this
     * object too.
     */
    public void setTaxNamesList(ArrayList<POStockMapping> taxNamesList) {
        this.taxNamesList = taxNamesList;
    }
}
