/*
 * Classifies user ids as robots. Ids in the old range 19251976–19999998 always count as robots.
 * Ids in the newer range 110894761–300000000 count only if they fail the digit-pattern check in
 * checkUidGood and then pass robotTest, which hashes the digits through a lookup table and MD5.
 * All other ids, and strings that do not parse as a long, are not robots. toNumArray supplies the
 * digit arrays for both checks.
 */
package com.bralefen.user;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class Robot {
    // <!--旧机器人uid段 19251976~19999998-->

    /**
     * 旧机器人ID起始段
     */
    public static final int OLD_ROBOT_ID_UP = 19999998;
    public static final int OLD_ROBOT_ID_DOWN = 19251976;

    /**
     * 机器人ID起始段
     */
    public static final int ROBOT_ID_UP = 300000000;
    public static final int ROBOT_ID_DOWN = 110894761;


    /**
     * Both range bounds are inclusive.
     */
    public static boolean isRobot(long id) {
        System.out.println("testing " + id);
        if (id >= OLD_ROBOT_ID_DOWN && id <= OLD_ROBOT_ID_UP) {
            return true;
        } else if (id >= ROBOT_ID_DOWN && id <= ROBOT_ID_UP) {
            // An id with a memorable digit pattern is never treated as a robot, even inside the
            // robot range.
            if(checkUidGood(id)){
                return false;
            }
            else if(robotTest(id)){
                return true;
            }
        }
        return false;
    }

    /**
     * Returns true when the decimal digits use at most two distinct values, e.g. 121212121. It
     * also returns true for three six-digit patterns: six equal digits in a row, six digits each
     * one higher than the last such as 234567, or two runs of three like 111222. The pattern loops
     * only start where six digits remain, so ids shorter than six digits are judged by the
     * distinct-value rule alone.
     */
    private static boolean checkUidGood(long id) {
        int[] nums =  toNumArray(id);
        int len = nums.length;
        Set<Integer> st = new HashSet<Integer>();
        for(int i=0;i<len;++i) {
            st.add(nums[i]);
        }
        if(st.size()<=2) {
            return true;
        }

        //   aaaaaa
        int serise = 0;
        for(int i=0;i<len-5;++i) {
            int start = nums[i];
            boolean flag = true;
            for(int j=1;i+j<len;++j)  {
                if(start==nums[i+j]) {
                    // serise counts the digits after position i that equal nums[i]; reaching 5
                    // means six equal digits in a row, e.g. 333333.
                    ++serise;
                    if(serise==5) {
                        return true;
                    }
                }
                else {
                    serise = 0;
                    break;
                }
            } // for j
        } // for i

        // abcdef
        for(int i=0;i<len-5;++i) {
            int start = nums[i];
            serise = 0;
            for(int j=1;i+j<len;++j)  {
                // Each step expects the next digit to be one higher, so a 9 is never continued and
                // sequences do not wrap around to 0.
                ++start;
                if(start==nums[i+j]) {
                    ++serise;
                    if(serise==5) {
                        return true;
                    }
                }
                else {
                    serise = 0;
                    break;
                }
            } // for j
        } // for i

        // aaabbb
        for(int i=0;i<len-5;++i) {
            if(nums[i]==nums[i+1] && nums[i+1]==nums[i+2]) {
                // The two triples need not differ, so six equal digits also match here.
                if(nums[i+3]==nums[i+4]&&nums[i+4]==nums[i+5]) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Splits a number into decimal digits, most significant first; for example, 110894761 gives
     * 1,1,0,8,9,4,7,6,1. The do-while makes 0 yield a single digit 0 instead of an empty array.
     */
    private static int[] toNumArray(long id) {
        List<Integer> nums = new ArrayList<Integer>(10);
        do  {
            nums.add((int) (id%10 ));
            id = id/10;
        }while (id>0);

        int[] result = new int[nums.size()];
        for(int i=0;i<nums.size();++i){
            result[nums.size()-i-1] = nums.get(i);
        }
        return result;
    }

    private static int crc32CustomTab[]={0,1253441213,2008772079,1024365394,229002059,1192474102,2048730788,816371737,458004118,1375299627,1828191097,641861060,384490973,1549738848,1632743474,736382607,916008236,2083312529,1092763843,194494078,994010727,1904908506,1283722120,103937333,768981946,1734362375,1517213269,282798312,544469233,1791364684,1472765214,494756771,1832016472,663200997,445200311,1346160906,1620316435,706867118,388988156,1570406977,1988021454,1019949683,29729057,1265655708,2077788037,829258040,207874666,1188435159,1537963892,287214025,739252891,1722147878,1443707967,481870466,565596624,1795403629,1088938466,173154143,928812045,2112451248,1296149161,133452820,989513542,1884240379,951329829,1912724120,1326401994,96122743,890400622,2141688275,1118372481,136117308,603501235,1766673422,1413734236,519447009,777976312,1693124421,1508217879,324037290,237832457,1150875572,2039899366,857971291,59458114,1228848383,1949314989,1048957200,358719391,1607754018,1658516080,678366413,415749332,1383213673,1870444859,633948038,1434877565,523468992,574428050,1753804079,1478505782,311806859,798709977,1697556068,1321920747,75437654,963740932,1942256569,1131193248,165240093,886558287,2120364274,1662997329,699051500,346308286,1578221571,1857624090,604825255,419591669,1404537672,2018756039,853949306,266905640,1163744917,1979027084,1061187633,38724451,1224416734,1902659658,1004386039,114501029,1281809176,2093875969,914095548,192245486,1103138899,1780801244,546381921,497005363,1462390158,1736611223,758606634,272234616,1519126213,1207002470,222600155,810158217,2063595060,1247227437,14864528,1038894018,2002369919,1555952624,369626445,721853983,1639145634,1360771259,464406022,648074580,1813326825,475664914,1458564271,1809940477,559186240,301750617,1531553764,1715942582,754108939,118916228,1302559289,1890445675,974657494,179359695,1074082162,2097914400,935222429,717438782,1618395523,1568166609,399354988,660960373,1842383560,1356732826,443279143,831498664,2067420949,1177863239,209795834,1009378019,1989942366,1267896076,19362225,1239182447,57250514,1046937984,1959984957,1148856100,248502681,868305611,2037691510,1385233145,405079108,623613718,1872652715,1597419954,360926991,680385629,1647846112,2135245123,904970238,150875308,1112265233,1927481864,945222837,89679847,1340971354,1678366677,784083304,330480186,1493648519,1773116574,588931619,504689009,1419841484,619591223,1851508874,1398103000,434152805,692616572,1677558721,1592987795,340192814,1067622561,1964465692,1209650510,44839923,839183338,2024871255,1170179589,252344504,309795611,1489167782,1707898612,796493897,533811280,1432661741,1751793087,585089794,154897805,1133409072,2122375266,875896543,77448902,1311258747,1931914025,965957012};

    /**
     * Each digit is fed as its character code (digit + 48) into a table-driven 32-bit checksum
     * that starts from all ones and is inverted at the end. The checksum is written as an unsigned
     * decimal string and hashed with MD5. The id counts as a robot when the hex digest has '3' at
     * index 3 and '6' at index 6.
     */
    private static boolean robotTest (long id){
        int[] nums =  toNumArray(id);
        int crc32 = 0xFFFFFFFF;
        for (int i = 0; i < nums.length; i++) {
            // The index stays within 0–255 because the low byte is XORed with a character code of
            // at most 57.
            crc32 = crc32CustomTab[(crc32 & 0xFF)^(nums[i]+48)] ^ (crc32 >>> 8) ;
        }
        crc32 = ~crc32;
        // 按无符号32位数值转成字符串
        String md5 = Robot.getMD5code(String.valueOf(crc32 & 0xffffffffL).getBytes());

        return md5.charAt(3) == '3' && md5.charAt(6)=='6';
    }

    /**
     * Returns the MD5 digest as lowercase hex, two characters per byte. Negative bytes are shifted
     * into 0–255, and values below 16 get a leading zero, so a successful hash is always 32
     * characters. Any exception gives an empty string.
     */
    public static String getMD5code(byte[] message ) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(message );
            byte [] digest = md.digest ();
            StringBuffer result= new StringBuffer("");
            int temp;
            for( int i=0; i <digest .length; i++) {
                temp = digest[i];
                if(temp < 0) temp += 256;
                if(temp < 16) result.append("0" );
                result.append(Integer.toHexString(temp ));
            }
            return result.toString();
        }catch (Exception e) {
            return "";
        }
    }

    /**
     * A null, empty or non-numeric uid throws during parsing and is reported as not a robot.
     */
    public static boolean isRobot(String uid) {

        try {
            long id = Long.parseLong(uid);
            return isRobot(id);

        }  catch (Exception e) {
            return false;
        }

    }

}
