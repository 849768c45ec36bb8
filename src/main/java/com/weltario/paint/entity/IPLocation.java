/*
 * Holds an IP-based location lookup read by Gson from JSON: status, info text and code, province,
 * city, area code and a rectangle.
 */
package com.weltario.paint.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class IPLocation implements Serializable {



        /**
         * status : 1
         * info : OK
         * infocode : 10000
         * province : 广东省
         * city : 广州市
         * adcode : 440100
         * rectangle : 113.0338655,23.13029851;113.451262,22.78066786
         */

        @SerializedName("status")
        public int status;
        @SerializedName("info")
        public String info;
        /**
         * infocode is a String although the sample value is numeric, so compare it as text.
         */
        @SerializedName("infocode")
        public String infocode;
        @SerializedName("province")
        public String province;
        @SerializedName("city")
        public String city;
        @SerializedName("adcode")
        public String adcode;
        /**
         * Kept as one raw string; in the sample it is two comma-separated number pairs joined by a
         * semicolon.
         */
        @SerializedName("rectangle")
        public String rectangle;

}
