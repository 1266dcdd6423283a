/*
 * Holds one Gson-mapped JSON record with a name, an ID, numeric Type and loop values, a music
 * string and a list of texture entries. @SerializedName binds each field to its exact JSON key, so
 * key case matters, and @Expose keeps the field when Gson is built to skip unexposed fields. The
 * nested Texture type carries named values such as anchor and size offsets, nearly all kept as
 * strings, plus an integer frame count. Getters and setters only read and replace fields, with no
 * checks.
 */
package com.bralefen.live.hd;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FaceuObject {

    /**
     * JSON keys are case-sensitive: Name, ID and Type start upper-case, while loop and music are
     * lower-case.
     */
    @SerializedName("Name")
    @Expose
    private String name;
    @SerializedName("ID")
    @Expose
    private String iD;
    /**
     * Integer wrappers rather than int, so an absent key leaves null instead of 0; unboxing it
     * without a check throws NullPointerException.
     */
    @SerializedName("Type")
    @Expose
    private Integer type;
    @SerializedName("loop")
    @Expose
    private Integer loop;
    @SerializedName("music")
    @Expose
    private String music;
    @SerializedName("texture")
    @Expose
    private List<Texture> texture = null;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Backed by the field iD, which is read from the JSON key ID.
     */
    public String getID() {
        return iD;
    }

    public void setID(String iD) {
        this.iD = iD;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getLoop() {
        return loop;
    }

    public void setLoop(Integer loop) {
        this.loop = loop;
    }

    public String getMusic() {
        return music;
    }

    public void setMusic(String music) {
        this.music = music;
    }

    public List<Texture> getTexture() {
        return texture;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getTexture.
     */
    public void setTexture(List<Texture> texture) {
        this.texture = texture;
    }

    public class Texture {

        /**
         * Most values here are strings, so numeric-looking data must be parsed by the caller; Gson
         * also reads a JSON number into a String field as its text.
         */
        @SerializedName("scale_ratio")
        @Expose
        private String scaleRatio;
        /**
         * Three keys put a capital T after an underscore: radius_Type, mid_Type and scale_Type.
         */
        @SerializedName("radius_Type")
        @Expose
        private String radiusType;
        @SerializedName("mradius")
        @Expose
        private String mradius;
        @SerializedName("mid_Type")
        @Expose
        private String midType;
        /**
         * The only numeric field; a value such as "abc" or 1.5 here makes Gson fail the whole
         * parse, whereas mfaceCount accepts any text.
         */
        @SerializedName("mframeCount")
        @Expose
        private Integer mframeCount;
        @SerializedName("mfaceCount")
        @Expose
        private String mfaceCount;
        @SerializedName("anchor_offset_x")
        @Expose
        private String anchorOffsetX;
        @SerializedName("anchor_offset_y")
        @Expose
        private String anchorOffsetY;
        @SerializedName("asize_offset_x")
        @Expose
        private String asizeOffsetX;
        @SerializedName("asize_offset_y")
        @Expose
        private String asizeOffsetY;
        @SerializedName("scale_Type")
        @Expose
        private String scaleType;
        /**
         * imageName is camelCase in the JSON, unlike the snake_case keys above it.
         */
        @SerializedName("imageName")
        @Expose
        private String imageName;

        public Integer getMframeCount() {
            return mframeCount;
        }

        public void setMframeCount(Integer mframeCount) {
            this.mframeCount = mframeCount;
        }

        public String getRadiusType() {
            return radiusType;
        }

        public void setRadiusType(String radiusType) {
            this.radiusType = radiusType;
        }

        public String getMradius() {
            return mradius;
        }

        public void setMradius(String mradius) {
            this.mradius = mradius;
        }

        public String getMidType() {
            return midType;
        }

        public void setMidType(String midType) {
            this.midType = midType;
        }

        public String getScaleRatio() {
            return scaleRatio;
        }

        public void setScaleRatio(String scaleRatio) {
            this.scaleRatio = scaleRatio;
        }

        public String getAnchorOffsetX() {
            return anchorOffsetX;
        }

        public void setAnchorOffsetX(String anchorOffsetX) {
            this.anchorOffsetX = anchorOffsetX;
        }

        public String getAnchorOffsetY() {
            return anchorOffsetY;
        }

        public void setAnchorOffsetY(String anchorOffsetY) {
            this.anchorOffsetY = anchorOffsetY;
        }

        public String getAsizeOffsetX() {
            return asizeOffsetX;
        }

        public void setAsizeOffsetX(String asizeOffsetX) {
            this.asizeOffsetX = asizeOffsetX;
        }

        public String getAsizeOffsetY() {
            return asizeOffsetY;
        }

        public void setAsizeOffsetY(String asizeOffsetY) {
            this.asizeOffsetY = asizeOffsetY;
        }

        public String getMfaceCount() {
            return mfaceCount;
        }

        public void setMfaceCount(String mfaceCount) {
            this.mfaceCount = mfaceCount;
        }

        public String getImageName() {
            return imageName;
        }

        public void setImageName(String imageName) {
            this.imageName = imageName;
        }

        /**
         * Like the other Texture accessors, returns null when the key was absent from the JSON.
         */
        public String getScaleType() {
            return scaleType;
        }

        public void setScaleType(String scaleType) {
            this.scaleType = scaleType;
        }

    }

}
