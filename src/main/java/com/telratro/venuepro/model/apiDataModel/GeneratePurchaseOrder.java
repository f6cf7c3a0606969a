/*
 * Holds one flat record of order, vendor, invoice, stock-line and audit values, so it can be
 * exchanged as JSON through Gson and passed between Android components by flattening it into a
 * Parcel. Gson fills and reads the fields by reflection, using the key in each SerializedName
 * annotation, while the getters and setters give other code plain access to the same fields.
 * Parcel transport runs through writeToParcel on the sending side, then CREATOR on the receiving
 * side, which calls the protected constructor to read the values back in the same sequence. No
 * method checks, parses or computes anything: dates stay strings, amounts stay as stored, and no
 * field is tied to another.
 */
package com.telratro.venuepro.model.apiDataModel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GeneratePurchaseOrder implements Parcelable {
    /**
     * Each SerializedName key must match the JSON key exactly, including case, as with "gSTIn" or
     * "VendorStockMappingList". A key that does not match leaves its field at the JVM default: 0
     * for numbers and null for strings and the list. When Gson writes this object with default
     * settings, it leaves out null string fields but always writes primitive fields, including
     * zeros.
     */
    @SerializedName("organizationName")
    private String organizationName;
    @SerializedName("gSTIn")
    private String gSTIn;
    @SerializedName("location")
    private String location;
    /**
     * vendorId and the other int ids hold 0 when the key is absent or the record is new, so 0
     * cannot be told apart from an id that really is 0; any int, including negatives, is accepted.
     */
    @SerializedName("vendorId")
    private int vendorId;
    @SerializedName("departmentId")
    private int departmentId;
    @SerializedName("departmentName")
    private String departmentName;
    @SerializedName("subDepartmentId")
    private int subDepartmentId;
    @SerializedName("subDepartmentName")
    private String subDepartmentName;
    @SerializedName("vendorName")
    private String vendorName;
    @SerializedName("vendorAddress")
    private String vendorAddress;
    @SerializedName("vendorMobileNo")
    private String vendorMobileNo;
    @SerializedName("vendorEmail")
    private String vendorEmail;
    @SerializedName("comments")
    private String comments;
    @SerializedName("pODate")
    private String pODate;
    /**
     * pODate and pODate1 come from two separate keys and are kept as raw strings. Nothing here
     * parses them, checks their format or keeps them in step, and the same holds for
     * expectedDelivery and expectedDelivery1.
     */
    @SerializedName("pODate1")
    private String pODate1;
    @SerializedName("expectedDelivery")
    private String expectedDelivery;
    @SerializedName("expectedDelivery1")
    private String expectedDelivery1;
    @SerializedName("billingAddress")
    private String billingAddress;
    @SerializedName("deliveryAddress")
    private String deliveryAddress;
    @SerializedName("eventDetailsId")
    private int eventDetailsId;
    /**
     * Gson builds this list from a JSON array, creating POStockMapping elements. A missing key or
     * a JSON null leaves it null, so code that reads the list must handle null as well as an empty
     * list.
     */
    @SerializedName("VendorStockMappingList")
    private ArrayList<POStockMapping> VendorStockMappingList;
    /**
     * xmlData is held as opaque text; no XML is parsed or built in this class.
     */
    @SerializedName("xmlData")
    private String xmlData;
    /**
     * pOType, po_Grn_Type, gRNType and pOStatus are plain ints. The class gives the numbers no
     * meaning and accepts any value, so the allowed codes are whatever the server and the calling
     * code agree on.
     */
    @SerializedName("pOType")
    private int pOType;
    @SerializedName("grnId")
    private int grnId;
    @SerializedName("po_Grn_Type")
    private int po_Grn_Type;
    /**
     * gRNDate and invoiceDate are strings stored exactly as received, with no date conversion.
     */
    @SerializedName("gRNDate")
    private String gRNDate;
    @SerializedName("invoiceNo")
    private String invoiceNo;
    @SerializedName("invoice")
    private String invoice;
    @SerializedName("invoiceDate")
    private String invoiceDate;
    @SerializedName("createdUser")
    private String createdUser;
    @SerializedName("approvalStatus")
    private String approvalStatus;
    @SerializedName("approvalBy")
    private String approvalBy;
    @SerializedName("gRNType")
    private int gRNType;
    @SerializedName("pOStatus")
    private int pOStatus;
    @SerializedName("stockId")
    private int stockId;
    @SerializedName("stockName")
    private String stockName;
    /**
     * quantity, unitPrice and the charge fields are float, so they keep only about seven
     * significant digits. For example, 123456.78 is stored as 123456.78125, because floats near
     * that size step in units of 0.0078125.
     */
    @SerializedName("quantity")
    private float quantity;
    @SerializedName("unit")
    private String unit;
    @SerializedName("unitPrice")
    private float unitPrice;
    @SerializedName("pOid")
    private int pOid;
    @SerializedName("freight")
    private float freight;
    @SerializedName("labour")
    private float labour;
    @SerializedName("packaging")
    private float packaging;
    /**
     * totalAmount is stored as given; no method here derives it from quantity, unitPrice, freight,
     * labour, packaging or tax, so a caller that changes those must also set the total if it
     * should match.
     */
    @SerializedName("totalAmount")
    private float totalAmount;
    @SerializedName("tax")
    private float tax;
    @SerializedName("invoiceDocumentName")
    private String invoiceDocumentName;
    /**
     * documentUrl is any string; nothing here checks that it forms a usable address.
     */
    @SerializedName("documentUrl")
    private String documentUrl;
    /**
     * totalRecordCount and filteredRecordCount are copied straight from the JSON; nothing here
     * compares them or keeps one no larger than the other.
     */
    @SerializedName("totalRecordCount")
    private int totalRecordCount;
    @SerializedName("filteredRecordCount")
    private int filteredRecordCount;
    @SerializedName("taxPackageName")
    private String taxPackageName;
    @SerializedName("id")
    private int id;
    /**
     * From here on the audit fields use capitalized Java names mapped to lower-case JSON keys.
     * Their setters can therefore assign without this., because each parameter name differs from
     * its field only in case. IsDeleted and OrganizationId are Strings, so their values are stored
     * as text with no conversion.
     */
    @SerializedName("createdOn")
    private String CreatedOn;
    @SerializedName("organizationId")
    private String OrganizationId;
    @SerializedName("modifiedOn")
    private String ModifiedOn;
    @SerializedName("isDeleted")
    private String IsDeleted;
    @SerializedName("createdBy")
    private String CreatedBy;
    @SerializedName("modifiedBy")
    private String ModifiedBy;

    /**
     * Reads values in exactly the order and with exactly the types that writeToParcel writes them,
     * because a Parcel holds only a sequence of typed values and no field names. Adding, removing
     * or reordering a line in one method without the other shifts every later read. For example,
     * dropping the write of location would make vendorId read bytes that belong to the next value,
     * so the values come out wrong or the read fails. readString gives back null for a string that
     * was written as null.
     */
    protected GeneratePurchaseOrder(Parcel in) {
        organizationName = in.readString();
        gSTIn = in.readString();
        location = in.readString();
        vendorId = in.readInt();
        departmentId = in.readInt();
        departmentName = in.readString();
        subDepartmentId = in.readInt();
        subDepartmentName = in.readString();
        vendorName = in.readString();
        vendorAddress = in.readString();
        vendorMobileNo = in.readString();
        vendorEmail = in.readString();
        comments = in.readString();
        pODate = in.readString();
        pODate1 = in.readString();
        expectedDelivery = in.readString();
        expectedDelivery1 = in.readString();
        billingAddress = in.readString();
        deliveryAddress = in.readString();
        eventDetailsId = in.readInt();
        xmlData = in.readString();
        pOType = in.readInt();
        grnId = in.readInt();
        po_Grn_Type = in.readInt();
        gRNDate = in.readString();
        invoiceNo = in.readString();
        invoice = in.readString();
        invoiceDate = in.readString();
        createdUser = in.readString();
        approvalStatus = in.readString();
        approvalBy = in.readString();
        gRNType = in.readInt();
        pOStatus = in.readInt();
        stockId = in.readInt();
        stockName = in.readString();
        quantity = in.readFloat();
        unit = in.readString();
        unitPrice = in.readFloat();
        pOid = in.readInt();
        freight = in.readFloat();
        labour = in.readFloat();
        packaging = in.readFloat();
        totalAmount = in.readFloat();
        tax = in.readFloat();
        invoiceDocumentName = in.readString();
        documentUrl = in.readString();
        totalRecordCount = in.readInt();
        filteredRecordCount = in.readInt();
        taxPackageName = in.readString();
        id = in.readInt();
        CreatedOn = in.readString();
        OrganizationId = in.readString();
        ModifiedOn = in.readString();
        IsDeleted = in.readString();
        CreatedBy = in.readString();
        ModifiedBy = in.readString();
    }

    /**
     * Android's Parcelable contract looks for a public static final field named CREATOR. Here
     * createFromParcel hands the parcel to the protected constructor, and newArray returns an
     * array of the requested size with every slot null.
     */
    public static final Creator<GeneratePurchaseOrder> CREATOR = new Creator<GeneratePurchaseOrder>() {
        @Override
        public GeneratePurchaseOrder createFromParcel(Parcel in) {
            return new GeneratePurchaseOrder(in);
        }

        @Override
        public GeneratePurchaseOrder[] newArray(int size) {
            return new GeneratePurchaseOrder[size];
        }
    };

    /**
     * The accessors below neither validate nor copy. Setters accept null, negative numbers and any
     * text, and each getter returns the stored value directly.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCreatedOn() {
        return CreatedOn;
    }

    public void setCreatedOn(String createdOn) {
        CreatedOn = createdOn;
    }

    public String getOrganizationId() {
        return OrganizationId;
    }

    public void setOrganizationId(String organizationId) {
        OrganizationId = organizationId;
    }

    public String getModifiedOn() {
        return ModifiedOn;
    }

    public void setModifiedOn(String modifiedOn) {
        ModifiedOn = modifiedOn;
    }

    public String getIsDeleted() {
        return IsDeleted;
    }

    public void setIsDeleted(String isDeleted) {
        IsDeleted = isDeleted;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public void setOrganizationName(String organizationName) {
        this.organizationName = organizationName;
    }

    public String getgSTIn() {
        return gSTIn;
    }

    public void setgSTIn(String gSTIn) {
        this.gSTIn = gSTIn;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public int getVendorId() {
        return vendorId;
    }

    public void setVendorId(int vendorId) {
        this.vendorId = vendorId;
    }

    public int getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(int departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public int getSubDepartmentId() {
        return subDepartmentId;
    }

    public void setSubDepartmentId(int subDepartmentId) {
        this.subDepartmentId = subDepartmentId;
    }

    public String getSubDepartmentName() {
        return subDepartmentName;
    }

    public void setSubDepartmentName(String subDepartmentName) {
        this.subDepartmentName = subDepartmentName;
    }

    public String getVendorName() {
        return vendorName;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }

    public String getVendorAddress() {
        return vendorAddress;
    }

    public void setVendorAddress(String vendorAddress) {
        this.vendorAddress = vendorAddress;
    }

    public String getVendorMobileNo() {
        return vendorMobileNo;
    }

    public void setVendorMobileNo(String vendorMobileNo) {
        this.vendorMobileNo = vendorMobileNo;
    }

    public String getVendorEmail() {
        return vendorEmail;
    }

    public void setVendorEmail(String vendorEmail) {
        this.vendorEmail = vendorEmail;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getpODate() {
        return pODate;
    }

    public void setpODate(String pODate) {
        this.pODate = pODate;
    }

    public String getpODate1() {
        return pODate1;
    }

    public void setpODate1(String pODate1) {
        this.pODate1 = pODate1;
    }

    public String getExpectedDelivery() {
        return expectedDelivery;
    }

    public void setExpectedDelivery(String expectedDelivery) {
        this.expectedDelivery = expectedDelivery;
    }

    public String getExpectedDelivery1() {
        return expectedDelivery1;
    }

    public void setExpectedDelivery1(String expectedDelivery1) {
        this.expectedDelivery1 = expectedDelivery1;
    }

    public String getBillingAddress() {
        return billingAddress;
    }

    public void setBillingAddress(String billingAddress) {
        this.billingAddress = billingAddress;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public int getEventDetailsId() {
        return eventDetailsId;
    }

    public void setEventDetailsId(int eventDetailsId) {
        this.eventDetailsId = eventDetailsId;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing items through the returned
     * reference changes this object; the result may be null.
     */
    public ArrayList<POStockMapping> getVendorStockMappingList() {
        return VendorStockMappingList;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list show
     * up here too.
     */
    public void setVendorStockMappingList(ArrayList<POStockMapping> vendorStockMappingList) {
        VendorStockMappingList = vendorStockMappingList;
    }

    public String getXmlData() {
        return xmlData;
    }

    public void setXmlData(String xmlData) {
        this.xmlData = xmlData;
    }

    public int getpOType() {
        return pOType;
    }

    public void setpOType(int pOType) {
        this.pOType = pOType;
    }

    public int getGrnId() {
        return grnId;
    }

    public void setGrnId(int grnId) {
        this.grnId = grnId;
    }

    public int getPo_Grn_Type() {
        return po_Grn_Type;
    }

    public void setPo_Grn_Type(int po_Grn_Type) {
        this.po_Grn_Type = po_Grn_Type;
    }

    public String getgRNDate() {
        return gRNDate;
    }

    public void setgRNDate(String gRNDate) {
        this.gRNDate = gRNDate;
    }

    public String getInvoiceNo() {
        return invoiceNo;
    }

    public void setInvoiceNo(String invoiceNo) {
        this.invoiceNo = invoiceNo;
    }

    public String getInvoice() {
        return invoice;
    }

    public void setInvoice(String invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceDate() {
        return invoiceDate;
    }

    public void setInvoiceDate(String invoiceDate) {
        this.invoiceDate = invoiceDate;
    }

    public String getCreatedUser() {
        return createdUser;
    }

    public void setCreatedUser(String createdUser) {
        this.createdUser = createdUser;
    }

    public String getApprovalStatus() {
        return approvalStatus;
    }

    public void setApprovalStatus(String approvalStatus) {
        this.approvalStatus = approvalStatus;
    }

    public String getApprovalBy() {
        return approvalBy;
    }

    public void setApprovalBy(String approvalBy) {
        this.approvalBy = approvalBy;
    }

    public int getgRNType() {
        return gRNType;
    }

    public void setgRNType(int gRNType) {
        this.gRNType = gRNType;
    }

    public int getpOStatus() {
        return pOStatus;
    }

    public void setpOStatus(int pOStatus) {
        this.pOStatus = pOStatus;
    }

    public int getStockId() {
        return stockId;
    }

    public void setStockId(int stockId) {
        this.stockId = stockId;
    }

    public String getStockName() {
        return stockName;
    }

    public void setStockName(String stockName) {
        this.stockName = stockName;
    }

    public float getQuantity() {
        return quantity;
    }

    public void setQuantity(float quantity) {
        this.quantity = quantity;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public float getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(float unitPrice) {
        this.unitPrice = unitPrice;
    }

    public int getpOid() {
        return pOid;
    }

    public void setpOid(int pOid) {
        this.pOid = pOid;
    }

    public float getFreight() {
        return freight;
    }

    public void setFreight(float freight) {
        this.freight = freight;
    }

    public float getLabour() {
        return labour;
    }

    public void setLabour(float labour) {
        this.labour = labour;
    }

    public float getPackaging() {
        return packaging;
    }

    public void setPackaging(float packaging) {
        this.packaging = packaging;
    }

    /**
     * Returns only what was last set or deserialized; see the totalAmount field for why it may
     * differ from the other amounts.
     */
    public float getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(float totalAmount) {
        this.totalAmount = totalAmount;
    }

    public float getTax() {
        return tax;
    }

    public void setTax(float tax) {
        this.tax = tax;
    }

    public String getInvoiceDocumentName() {
        return invoiceDocumentName;
    }

    public void setInvoiceDocumentName(String invoiceDocumentName) {
        this.invoiceDocumentName = invoiceDocumentName;
    }

    public String getDocumentUrl() {
        return documentUrl;
    }

    public void setDocumentUrl(String documentUrl) {
        this.documentUrl = documentUrl;
    }

    public int getTotalRecordCount() {
        return totalRecordCount;
    }

    public void setTotalRecordCount(int totalRecordCount) {
        this.totalRecordCount = totalRecordCount;
    }

    public int getFilteredRecordCount() {
        return filteredRecordCount;
    }

    public void setFilteredRecordCount(int filteredRecordCount) {
        this.filteredRecordCount = filteredRecordCount;
    }

    public String getTaxPackageName() {
        return taxPackageName;
    }

    public void setTaxPackageName(String taxPackageName) {
        this.taxPackageName = taxPackageName;
    }

    /**
     * Returns 0 because none of the written values is a file descriptor, which is the only content
     * flag Parcelable defines.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(organizationName);
        parcel.writeString(gSTIn);
        parcel.writeString(location);
        parcel.writeInt(vendorId);
        parcel.writeInt(departmentId);
        parcel.writeString(departmentName);
        parcel.writeInt(subDepartmentId);
        parcel.writeString(subDepartmentName);
        parcel.writeString(vendorName);
        parcel.writeString(vendorAddress);
        parcel.writeString(vendorMobileNo);
        parcel.writeString(vendorEmail);
        parcel.writeString(comments);
        parcel.writeString(pODate);
        parcel.writeString(pODate1);
        parcel.writeString(expectedDelivery);
        parcel.writeString(expectedDelivery1);
        parcel.writeString(billingAddress);
        parcel.writeString(deliveryAddress);
        parcel.writeInt(eventDetailsId);
        parcel.writeString(xmlData);
        parcel.writeInt(pOType);
        parcel.writeInt(grnId);
        parcel.writeInt(po_Grn_Type);
        parcel.writeString(gRNDate);
        parcel.writeString(invoiceNo);
        parcel.writeString(invoice);
        parcel.writeString(invoiceDate);
        parcel.writeString(createdUser);
        parcel.writeString(approvalStatus);
        parcel.writeString(approvalBy);
        parcel.writeInt(gRNType);
        parcel.writeInt(pOStatus);
        parcel.writeInt(stockId);
        parcel.writeString(stockName);
        parcel.writeFloat(quantity);
        parcel.writeString(unit);
        parcel.writeFloat(unitPrice);
        parcel.writeInt(pOid);
        parcel.writeFloat(freight);
        parcel.writeFloat(labour);
        parcel.writeFloat(packaging);
        parcel.writeFloat(totalAmount);
        parcel.writeFloat(tax);
        parcel.writeString(invoiceDocumentName);
        parcel.writeString(documentUrl);
        parcel.writeInt(totalRecordCount);
        parcel.writeInt(filteredRecordCount);
        parcel.writeString(taxPackageName);
        parcel.writeInt(id);
        parcel.writeString(CreatedOn);
        parcel.writeString(OrganizationId);
        parcel.writeString(ModifiedOn);
        parcel.writeString(IsDeleted);
        parcel.writeString(CreatedBy);
        parcel.writeString(ModifiedBy);
    }
}
