/*
 * Carries one repair order with its identifiers, area, problem details, amounts, collector
 * contact, ratings, images, invoice and print data. It implements Android's Parcelable so the
 * record can travel between components in an Intent or Bundle: writeToParcel flattens the fields
 * in one fixed order, and the Parcel constructor, reached through CREATOR, reads them back in that
 * same order. Nullable Integer ratings carry a leading presence byte, booleans travel as a 0 or 1
 * byte, and the image list as a string list. The getters and setters do no checks.
 */
package com.talletec.aftersaleclient.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 维修单信息
 */

public class Maintain implements Parcelable {

    private String repName;
    private String areaName;
    private String status;
    /**
     * id and areaId are longs sent with writeLong and read with readLong, so they round-trip in
     * full without narrowing.
     */
    private long id;
    private String problemTypeDesc;
    private String repDate;
    private String repPersonName;
    private long areaId;
    private String problemType;
    private String problemTypeName;
    /**
     * Money, distance and time values are kept as strings and go into the parcel with writeString,
     * so any number parsing is left to the caller.
     */
    private String payMoney;
    private String problemPic;
    private String problemDesc;
    private String finishTime;
    private String hotelPay;
    private String roadPay;
    private String kilometers;
    private String deviceType;
    private String supplie;
    private String description;//故障描述
    private String userId;
    /**
        采集员信息
     */
    private String caijiUserName;
    private String caijiUserTel;
    /**
     * caijiUserId is a primitive int, so it cannot be null and defaults to 0, unlike the Integer
     * rating fields that follow.
     */
    private int caijiUserId;
    /**
     *  维修商评分
     */
    private Integer repair;
    /**
     * 维修商的态度
     */
    private Integer attitude;
    /**
     * 维修商建议
     */
    private String advice;
    /**
     * visitTime is stored as given, like the other time strings in this class.
     */
    private String visitTime;

    /**
     * 问题
     */
    private String problem;
    /**
     * 采集员的态度
     */
    private Integer isAttitude;
    /**
     * 采集员的态度信息
     */
    private Integer attitudeManner;
    /**
     * 采集员是否遵守告知义务
     */
    private Integer isManner;
    /**
     * type is a primitive boolean sent as one byte; its accessors are isType and setType.
     */
    private boolean type;
    /**
     * Image references as a list of strings; the getter hands back the stored list itself, not a
     * copy.
     */
    private List<String> imgList;
    /**
     * 是否评论
     */
    private Integer isEvaluate;
    /**
     *采集员评论
     */
    private String evaluate;
    private String caijiAdmin;
    /**
     * Holds VehiclesOfferBean entries; the getter returns the stored list reference.
     */
    private List<VehiclesOfferBean> repireFittings;
    /**
     * 是否有发票
     */
    private boolean repireInvoiceType;

    /**
     * 上传的图片
     */
    private String repImg ;

    /**
     * 维修码
     */
    private String machineId;
    /**
     * 打印次数
     */
    private int printCount ;

    /**
     * 发票
     */
    private int repireInvoiceId ;

    /**
     * isInvoice is a String kept apart from the boolean repireInvoiceType and the int
     * repireInvoiceId; nothing here keeps the three consistent. It is the last value written to
     * and read from the parcel.
     */
    private String isInvoice ;

    public String getIsInvoice() {
        return isInvoice;
    }

    public void setIsInvoice(String isInvoice) {
        this.isInvoice = isInvoice;
    }

    /**
     * Rebuilds an instance by reading values in exactly the order writeToParcel wrote them. A
     * Parcel carries no field names, so reading one value out of step shifts every later field and
     * produces wrong values or failing reads. Being protected and the only constructor, it leaves
     * no public way in this class to build an empty instance.
     */
    protected Maintain(Parcel in) {
        repName = in.readString();
        areaName = in.readString();
        status = in.readString();
        id = in.readLong();
        problemTypeDesc = in.readString();
        repDate = in.readString();
        repPersonName = in.readString();
        areaId = in.readLong();
        problemType = in.readString();
        problemTypeName = in.readString();
        payMoney = in.readString();
        problemPic = in.readString();
        problemDesc = in.readString();
        finishTime = in.readString();
        hotelPay = in.readString();
        roadPay = in.readString();
        kilometers = in.readString();
        deviceType = in.readString();
        supplie = in.readString();
        description = in.readString();
        userId = in.readString();
        caijiUserName = in.readString();
        caijiUserTel = in.readString();
        // Read as a plain int with no presence byte, since the primitive field can never be null
        // on the writing side.
        caijiUserId = in.readInt();
        // A presence byte precedes each nullable Integer: 0 means null with no int following, any
        // other value means an int follows. For example, repair set to 4 was written as byte 1
        // then int 4 and reads back as 4, while null was written as a lone 0 and reads back as
        // null.
        if (in.readByte() == 0) {
            repair = null;
        } else {
            repair = in.readInt();
        }
        if (in.readByte() == 0) {
            attitude = null;
        } else {
            attitude = in.readInt();
        }
        advice = in.readString();
        visitTime = in.readString();
        problem = in.readString();
        if (in.readByte() == 0) {
            isAttitude = null;
        } else {
            isAttitude = in.readInt();
        }
        if (in.readByte() == 0) {
            attitudeManner = null;
        } else {
            attitudeManner = in.readInt();
        }
        if (in.readByte() == 0) {
            isManner = null;
        } else {
            isManner = in.readInt();
        }
        // Any non-zero byte reads as true; writeToParcel only ever writes 0 or 1.
        type = in.readByte() != 0;
        // createStringArrayList builds a fresh ArrayList, so the rebuilt imgList never shares a
        // list with the sending object; a list written as null comes back null.
        imgList = in.createStringArrayList();
        if (in.readByte() == 0) {
            isEvaluate = null;
        } else {
            isEvaluate = in.readInt();
        }
        evaluate = in.readString();
        caijiAdmin = in.readString();
        // Same byte encoding as type: non-zero reads as true.
        repireInvoiceType = in.readByte() != 0;
        repImg = in.readString();
        machineId = in.readString();
        // printCount and repireInvoiceId are plain ints read without a presence byte, so they
        // never come back null and are 0 if the sender never set them.
        printCount = in.readInt();
        repireInvoiceId = in.readInt();
        isInvoice = in.readString();
    }

    public String getRepName() {
        return repName;
    }

    public void setRepName(String repName) {
        this.repName = repName;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getProblemTypeDesc() {
        return problemTypeDesc;
    }

    public void setProblemTypeDesc(String problemTypeDesc) {
        this.problemTypeDesc = problemTypeDesc;
    }

    public String getRepDate() {
        return repDate;
    }

    public void setRepDate(String repDate) {
        this.repDate = repDate;
    }

    public String getRepPersonName() {
        return repPersonName;
    }

    public void setRepPersonName(String repPersonName) {
        this.repPersonName = repPersonName;
    }

    public long getAreaId() {
        return areaId;
    }

    public void setAreaId(long areaId) {
        this.areaId = areaId;
    }

    public String getProblemType() {
        return problemType;
    }

    public void setProblemType(String problemType) {
        this.problemType = problemType;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getProblemPic() {
        return problemPic;
    }

    public void setProblemPic(String problemPic) {
        this.problemPic = problemPic;
    }

    public String getProblemDesc() {
        return problemDesc;
    }

    public void setProblemDesc(String problemDesc) {
        this.problemDesc = problemDesc;
    }

    public String getFinishTime() {
        return finishTime;
    }

    public void setFinishTime(String finishTime) {
        this.finishTime = finishTime;
    }

    public String getHotelPay() {
        return hotelPay;
    }

    public void setHotelPay(String hotelPay) {
        this.hotelPay = hotelPay;
    }

    public String getRoadPay() {
        return roadPay;
    }

    public void setRoadPay(String roadPay) {
        this.roadPay = roadPay;
    }

    public String getKilometers() {
        return kilometers;
    }

    public void setKilometers(String kilometers) {
        this.kilometers = kilometers;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getSupplie() {
        return supplie;
    }

    public void setSupplie(String supplie) {
        this.supplie = supplie;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCaijiUserName() {
        return caijiUserName;
    }

    public void setCaijiUserName(String caijiUserName) {
        this.caijiUserName = caijiUserName;
    }

    public String getCaijiUserTel() {
        return caijiUserTel;
    }

    public void setCaijiUserTel(String caijiUserTel) {
        this.caijiUserTel = caijiUserTel;
    }

    public int getCaijiUserId() {
        return caijiUserId;
    }

    public void setCaijiUserId(int caijiUserId) {
        this.caijiUserId = caijiUserId;
    }

    public Integer getRepair() {
        return repair;
    }

    public void setRepair(Integer repair) {
        this.repair = repair;
    }

    public Integer getAttitude() {
        return attitude;
    }

    public void setAttitude(Integer attitude) {
        this.attitude = attitude;
    }

    public String getAdvice() {
        return advice;
    }

    public void setAdvice(String advice) {
        this.advice = advice;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    public Integer getIsAttitude() {
        return isAttitude;
    }

    public void setIsAttitude(Integer isAttitude) {
        this.isAttitude = isAttitude;
    }

    public Integer getAttitudeManner() {
        return attitudeManner;
    }

    public void setAttitudeManner(Integer attitudeManner) {
        this.attitudeManner = attitudeManner;
    }

    public Integer getIsManner() {
        return isManner;
    }

    public void setIsManner(Integer isManner) {
        this.isManner = isManner;
    }

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public Integer getIsEvaluate() {
        return isEvaluate;
    }

    public void setIsEvaluate(Integer isEvaluate) {
        this.isEvaluate = isEvaluate;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getCaijiAdmin() {
        return caijiAdmin;
    }

    public void setCaijiAdmin(String caijiAdmin) {
        this.caijiAdmin = caijiAdmin;
    }

    public List<VehiclesOfferBean> getRepireFittings() {
        return repireFittings;
    }

    public void setRepireFittings(List<VehiclesOfferBean> repireFittings) {
        this.repireFittings = repireFittings;
    }

    public boolean isRepireInvoiceType() {
        return repireInvoiceType;
    }

    public void setRepireInvoiceType(boolean repireInvoiceType) {
        this.repireInvoiceType = repireInvoiceType;
    }

    public String getRepImg() {
        return repImg;
    }

    public void setRepImg(String repImg) {
        this.repImg = repImg;
    }

    public String getMachineId() {
        return machineId;
    }

    public void setMachineId(String machineId) {
        this.machineId = machineId;
    }

    public int getPrintCount() {
        return printCount;
    }

    public void setPrintCount(int printCount) {
        this.printCount = printCount;
    }

    public int getRepireInvoiceId() {
        return repireInvoiceId;
    }

    public void setRepireInvoiceId(int repireInvoiceId) {
        this.repireInvoiceId = repireInvoiceId;
    }

    /**
     * Prints the fields from repName through evaluate only; caijiAdmin, repireFittings,
     * repireInvoiceType, repImg, machineId, printCount, repireInvoiceId and isInvoice are not
     * included, so two records that differ only in those print the same text.
     */
    @Override
    public String toString() {
        return "Maintain{" +
                "repName='" + repName + '\'' +
                ", areaName='" + areaName + '\'' +
                ", status='" + status + '\'' +
                ", id=" + id +
                ", problemTypeDesc='" + problemTypeDesc + '\'' +
                ", repDate='" + repDate + '\'' +
                ", repPersonName='" + repPersonName + '\'' +
                ", areaId=" + areaId +
                ", problemType='" + problemType + '\'' +
                ", problemTypeName='" + problemTypeName + '\'' +
                ", payMoney='" + payMoney + '\'' +
                ", problemPic='" + problemPic + '\'' +
                ", problemDesc='" + problemDesc + '\'' +
                ", finishTime='" + finishTime + '\'' +
                ", hotelPay='" + hotelPay + '\'' +
                ", roadPay='" + roadPay + '\'' +
                ", kilometers='" + kilometers + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", supplie='" + supplie + '\'' +
                ", description='" + description + '\'' +
                ", userId='" + userId + '\'' +
                ", caijiUserName='" + caijiUserName + '\'' +
                ", caijiUserTel='" + caijiUserTel + '\'' +
                ", caijiUserId=" + caijiUserId +
                ", repair=" + repair +
                ", attitude=" + attitude +
                ", advice='" + advice + '\'' +
                ", visitTime='" + visitTime + '\'' +
                ", problem='" + problem + '\'' +
                ", isAttitude=" + isAttitude +
                ", attitudeManner=" + attitudeManner +
                ", isManner=" + isManner +
                ", type=" + type +
                ", imgList=" + imgList +
                ", isEvaluate=" + isEvaluate +
                ", evaluate='" + evaluate + '\'' +
                '}';
    }

    /**
     * Returns 0 because no field holds a file descriptor, so the CONTENTS_FILE_DESCRIPTOR flag
     * does not apply.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes each parcelled field in a fixed sequence that the Parcel constructor mirrors step for
     * step; the flags argument is not consulted. Adding, removing or reordering a value here needs
     * the same change at the same position in the constructor, or every later value is read into
     * the wrong field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(repName);
        dest.writeString(areaName);
        dest.writeString(status);
        dest.writeLong(id);
        dest.writeString(problemTypeDesc);
        dest.writeString(repDate);
        dest.writeString(repPersonName);
        dest.writeLong(areaId);
        dest.writeString(problemType);
        dest.writeString(problemTypeName);
        dest.writeString(payMoney);
        dest.writeString(problemPic);
        dest.writeString(problemDesc);
        dest.writeString(finishTime);
        dest.writeString(hotelPay);
        dest.writeString(roadPay);
        dest.writeString(kilometers);
        dest.writeString(deviceType);
        dest.writeString(supplie);
        dest.writeString(description);
        dest.writeString(userId);
        dest.writeString(caijiUserName);
        dest.writeString(caijiUserTel);
        dest.writeInt(caijiUserId);
        // Each nullable Integer gets a presence byte: 0 alone for null, or 1 followed by the int.
        // Passing the Integer straight to writeInt would unbox null and throw a
        // NullPointerException.
        if (repair == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(repair);
        }
        if (attitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attitude);
        }
        dest.writeString(advice);
        dest.writeString(visitTime);
        dest.writeString(problem);
        if (isAttitude == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isAttitude);
        }
        if (attitudeManner == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(attitudeManner);
        }
        if (isManner == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isManner);
        }
        // Booleans go out as a single byte, 1 for true and 0 for false.
        dest.writeByte((byte) (type ? 1 : 0));
        // A null list is written as a length of -1, which createStringArrayList turns back into
        // null on the reading side.
        dest.writeStringList(imgList);
        if (isEvaluate == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(isEvaluate);
        }
        dest.writeString(evaluate);
        dest.writeString(caijiAdmin);
        dest.writeByte((byte) (repireInvoiceType ? 1 : 0));
        dest.writeString(repImg);
        dest.writeString(machineId);
        // These two ints are written without a presence byte, matching the plain readInt calls in
        // the constructor.
        dest.writeInt(printCount);
        dest.writeInt(repireInvoiceId);
        dest.writeString(isInvoice);
    }

    /**
     * Android's Parcelable contract looks up this public static final CREATOR field to rebuild
     * instances; createFromParcel hands the Parcel straight to the protected constructor.
     */
    public static final Creator<Maintain> CREATOR = new Creator<Maintain>() {
        @Override
        public Maintain createFromParcel(Parcel in) {
            return new Maintain(in);
        }

        @Override
        public Maintain[] newArray(int size) {
            return new Maintain[size];
        }
    };
}
