/*
 * Holds the endpoint URLs the client uses, as string constants grouped by feature into nested
 * interfaces. A debug flag is read once from PreferenceCacheManagerLite when the class
 * initializes, and most HOST_ fields use it to pick a test host or a release host; a few hosts are
 * fixed and ignore it. Each nested interface builds its URLs by joining a scheme, one of those
 * hosts and a path. The HOST_ fields are not final, so these URLs are not compile-time constants:
 * each interface computes its strings when it is first initialized, from the host values present
 * at that moment.
 */
package com.bralefen.network;

import com.bralefen.manager.PreferenceCacheManagerLite;

/**
 * Every member is static, so the class works only as a namespace. Its static initializer assigns
 * the fields in textual order, which is why DEBUG is declared above the HOST_ fields that read it;
 * moved below them, the simple-name references would not compile.
 */
public class HttpConstant {

    public static final String HTTP = "http://";
    public static final String HTTPS = "https://";

    /** 是否调试状态 */
    public static final boolean DEBUG = PreferenceCacheManagerLite.isDebugModeOpen();

    /** 接口 HOST */
    public static String HOST_IMPUSH = DEBUG ? "chat.test.liveapp.example" : "chat.liveapp.example";
    /**
     * Host for the live endpoints, used by more nested interfaces than any other host here. When
     * DEBUG is true the ternary picks the test variant. DEBUG is fixed when the class initializes,
     * so changing the debug preference later leaves this value as it is for as long as the class
     * stays loaded.
     */
    public static String HOST_LIVING = DEBUG ? "live.test.liveapp.example" : "live.liveapp.example";
    public static String HOST_FORECAST = DEBUG ? "forecast.test.liveapp.example" : "forecast.liveapp.example";
    /**
     * Backs Account, Signin, Login, TitleCategory, TASK, DistrictRank, H5Plugin and parts of Tags,
     * SEARCH and USER. Several of these groups mix plain and secure schemes on this one host.
     */
    public static String HOST_USERS = DEBUG ? "passport.test.liveapp.example" : "passport.liveapp.example";
    /**
     * This host has no DEBUG branch, so debug and release builds send Other.UploadImage to the
     * same host.
     */
    public static String HOST_IMAGE = "upload.image.liveapp.example";
    /**
     * This host is also fixed regardless of DEBUG. Other.UploadMultiImage is the only URL here
     * built on it.
     */
    public static String HOST_MULTI_IMAGE = "uploadimage.liveapp.example";
    public static String HOST_SYS = DEBUG ? "system.test.liveapp.example" : "system.liveapp.example";
    /**
     * This host is fixed regardless of DEBUG. Other.PostIP requests a script path on it, not an
     * API path.
     */
    public static String HOST_IP = "ip.liveapp.example";
    public static String HOST_REPLAY = DEBUG ? "reply.test.liveapp.example" : "reply.liveapp.example";
    /**
     * This host is fixed regardless of DEBUG, so the VIDEO upload task endpoints reach the same
     * host in both modes, while the other VIDEO entries follow their DEBUG-switched hosts.
     */
    public static String HOST_VIDEO = "upload.static.liveapp.example";
    /**
     * Backs Club, WorldRedPackage, WALLET, VEHICLE, Sun, Guard and InteractiveGift, plus parts of
     * LASHOU, RANK and VIDEO. Most of its WALLET and red packet entries use the secure scheme.
     */
    public static String HOST_PAYMENT = DEBUG ? "payment.test.liveapp.example" : "payment.liveapp.example";
    public static String HOST_SETTING = DEBUG ? "setting.test.liveapp.example" : "setting.liveapp.example";
    public static String HOST_MESSAGE = DEBUG ? "message.test.liveapp.example" : "message.liveapp.example";
    public static String HOST_STATIC = DEBUG ? "static.test.liveapp.example" : "static.liveapp.example";
    /**
     * This host is fixed regardless of DEBUG and sits outside the app's own domain.
     * FEEDBACK.Feedback is the only URL built on it.
     */
    public static String HOST_FEEDBACK = "care.help.vendor.example";
    public static String HOST_ACTIVITY = DEBUG ? "activity.test.liveapp.example" : "activity.liveapp.example";
    /**
     * This host is fixed regardless of DEBUG. None of the interfaces in this class read it; any
     * consumer would reach it directly as HttpConstant.HOST_IMAGE_DOWNLOAD.
     */
    public static String HOST_IMAGE_DOWNLOAD = "image.liveapp.example";
    public static String HOST_NEARBY = DEBUG ? "lbs.test.liveapp.example" : "lbs.liveapp.example";
    public static String HOST_AD = DEBUG ? "ad.test.liveapp.example" : "ad.liveapp.example";
    public static String HOST_SYNC = DEBUG ? "sync.test.liveapp.example" : "sync.liveapp.example";

    /**
     * Read only by LIVE.AfterLiveJugement in this class.
     */
    public static String HOST_BAO = DEBUG ? "bao.test.liveapp.example" : "bao.liveapp.example";

    /**
     * Holds the same two values as HOST_USERS but is a separate field, so reassigning HOST_USERS
     * at runtime does not move the URLs built on this one. Those are ZhimaVerification and
     * ACTIVITY.hasSetLabels.
     */
    public static String HOST_ZHIMA_VERIFICATION =  DEBUG ? "passport.test.liveapp.example" : "passport.liveapp.example";

    /**
     * Fields of a nested interface are implicitly public static final. All of these use the plain
     * scheme, HOST_LIVING and the publicRoomV2 path prefix, and they are computed the first time
     * any Proom field is read.
     */
    public interface Proom {

        String linkPrepare = "http://" + HOST_LIVING + "/publicRoomV2/linkPrepare";

        String linkApply = "http://" + HOST_LIVING + "/publicRoomV2/linkApply";

        String linkCancel = "http://" + HOST_LIVING + "/publicRoomV2/linkCancel";

        String linkInvite = "http://" + HOST_LIVING + "/publicRoomV2/linkInvite";

        String linkReject = "http://" + HOST_LIVING + "/publicRoomV2/linkReject";

        String linkConnect = "http://" + HOST_LIVING + "/publicRoomV2/linkConnect";

        String linkEnd = "http://" + HOST_LIVING + "/publicRoomV2/linkEnd";

        String apply = "http://" + HOST_LIVING + "/publicRoomV2/apply";

        String cancel = "http://" + HOST_LIVING + "/publicRoomV2/cancel";

        String adminLinkIn = "http://" + HOST_LIVING + "/publicRoomV2/adminLinkIn";

        String getMicList = "http://" + HOST_LIVING + "/publicRoomV2/getMicList";

        String getLinkList = "http://" + HOST_LIVING + "/publicRoomV2/getLinkList";

        String getMoreApplies = "http://" + HOST_LIVING + "/publicRoomV2/getMoreApplies";

        String getMoreLivings = "http://" + HOST_LIVING + "/publicRoomV2/getMoreLivings";

        String getProomList = "http://" + HOST_LIVING + "/publicRoomV2/getProomList";

        String adminRemove = "http://" + HOST_LIVING + "/publicRoomV2/adminRemove";

        String adminAddTime = "http://" + HOST_LIVING + "/publicRoomV2/adminAddTime";

        String adminLock = "http://" + HOST_LIVING + "/publicRoomV2/adminLock";

        String adminUnlock = "http://" + HOST_LIVING + "/publicRoomV2/adminUnlock";

        String adminPrior = "http://" + HOST_LIVING + "/publicRoomV2/adminPrior";

        String changePreview = "http://" + HOST_LIVING + "/publicRoomV2/changePreview";

        /**
         * Although the field is named changeConfirm, the path it builds ends in changeSettings;
         * callers refer to it by the field name.
         */
        String changeConfirm = "http://" + HOST_LIVING + "/publicRoomV2/changeSettings";
        
        /**
         * The path carries a V2 suffix, unlike its siblings, so this one endpoint can move to a
         * new version without touching the others.
         */
        String changeStreamType = "http://"+ HOST_LIVING + "/publicRoomV2/changeStreamTypeV2";
    }

    /**
     * All three URLs sit under the BattleReport path on the activity host.
     */
    public interface Battle {
        String GetBannerList = "http://" + HOST_ACTIVITY + "/BattleReport/getBannerList";
        String GetRank = "http://" + HOST_ACTIVITY + "/BattleReport/getRank";
        String SetBanner = "http://" + HOST_ACTIVITY + "/BattleReport/setBanner";
    }

    /**
     * The only entry in this interface, on the live host under the video path.
     */
    public interface Welcome{
        String welcomeVideo =  "http://" + HOST_LIVING + "/video/welcome";
    }

    /**
     * Every entry joins HTTPS with HOST_USERS, so the scheme here follows the HTTPS field.
     */
    public interface Account {
        String accountList = HTTPS + HOST_USERS +"/account/list";
        String switchLogin = HTTPS + HOST_USERS +"/account/switch";
        String deleteBindAccount = HTTPS + HOST_USERS +"/account/del";
        String updateAccountNotice = HTTPS + HOST_USERS +"/account/updateNotice";

    }

    /**
     * Both URLs use the activity host and the ARRedPacket path prefix.
     */
    public interface ARRedPacket {
        String receiveRedPacket = "http://"+HOST_ACTIVITY+"/ARRedPacket/receive";
        String redpacketCurrent = "http://"+HOST_ACTIVITY+"/ARRedPacket/current";
    }

    /**
     * All three entries share the ladderPk path on the activity host.
     */
    public interface PKCompetition {
        String PK_LEVEL_INDICATOR = "http://" + HOST_ACTIVITY + "/ladderPk/userBadge";
        String PK_INFORMATION = "http://" + HOST_ACTIVITY + "/ladderPk/index";
        String PK_NOTIFICATION = "http://" + HOST_ACTIVITY + "/ladderPk/pushUrl";
    }

    /**
     * Every entry is a lottery path on the activity host with the plain scheme.
     */
    public interface Lottery {
        String canOpenLottery = "http://" + HOST_ACTIVITY + "/lottery/canOpenLottery";
        String getLotteryInfoAndUserStatus = "http://" + HOST_ACTIVITY + "/lottery/getLotteryInfoAndUserStatus";
        String getLotteryResult = "http://" + HOST_ACTIVITY + "/lottery/getLotteryResult";//抽奖返回结果
        String getPastLotteries = "http://" + HOST_ACTIVITY + "/lottery/getPastLotteries";
        String submitLotteryInfo = "http://" + HOST_ACTIVITY + "/lottery/submitLotteryInfo";
    }

    /**
     * Every URL here is on the payment host. joinClub and receive use the secure scheme and the
     * rest use plain http, so changing the scheme of one entry does not carry over to the others.
     */
    public interface Club {
        String getClubCard = "http://" + HOST_PAYMENT + "/Club/getClubCard";
        String getMyClubMemberList = "http://" + HOST_PAYMENT + "/Club/getMyClubMemberList";
        String getMyJoinedClub = "http://" + HOST_PAYMENT + "/Club/getMyJoinedClub";//主播加入的club
        String getMyClub = "http://" + HOST_PAYMENT + "/Club/getMyClub";//主播界面club信息
        String joinClub = "https://" + HOST_PAYMENT + "/Club/joinClub";
        String modifyClubName = "http://" + HOST_PAYMENT + "/Club/modifyClubName";
        String modifyClubDescription = "http://" + HOST_PAYMENT + "/Club/modifyClubDescription";
        String removeMember = "http://" + HOST_PAYMENT + "/Club/removeMember";
        String setColonelUid = "http://" + HOST_PAYMENT + "/Club/setColonelUid";
        String clubRankMember = "http://" + HOST_PAYMENT + "/ClubRank/member";
        String clubIsSign = "http://" + HOST_PAYMENT + "/ClubTask/isSign";
        String clubSign = "http://" + HOST_PAYMENT + "/ClubTask/sign";
        String getSimpleClubInfo = "http://" + HOST_PAYMENT + "/Club/getSimpleClubInfo";//club简要信息
        String getClubFund = "http://" + HOST_PAYMENT + "/ClubFund/getCard";//club资金池
        String getClubScoreRank = "http://" + HOST_PAYMENT + "/ClubRank/club";//club周榜信息
        String getClubMemberRank = "http://" + HOST_PAYMENT + "/ClubRank/clubMembers";//club成员排名
        String getClubFundRank = "http://" + HOST_PAYMENT + "/ClubFundRank/club";//粉丝团资金贡献排行榜
        String getContributorWithClub = "http://" + HOST_PAYMENT + "/ClubFundRank/contributorWithClub";//互动礼物打赏贡献榜
        String getFansGroupRewardDetail = "http://" + HOST_PAYMENT + "/ClubFund/getReceiveList";//粉丝团加入奖励流水
        String getMemberTaskList = "http://" + HOST_PAYMENT + "/ClubTask/getMemberTaskList";//club活跃任务列表
        String getClubTaskProgressInfo = "http://" + HOST_PAYMENT + "/ClubTask/getClubTaskProgressInfo";//圈任务内容
        String getClubTaskCard = "http://" + HOST_PAYMENT + "/ClubTask/getClubTaskCard";//圈任务card
        String addScore = "http://" + HOST_PAYMENT + "/ClubTask/addScore";//圈都任务添加积分
        String getClubTaskContributor = "http://" + HOST_PAYMENT + "/ClubRank/ClubTaskContributor";//粉丝团活跃度贡献榜
        String setClubTaskStatus = "http://" + HOST_PAYMENT + "/ClubTask/setClubTaskStatus";//设置活跃任务状态
        String receive = "https://" + HOST_PAYMENT + "/ClubFund/receive";//领取俱乐部资金
    }

    /**
     * The single report URL sits on the live host under the statis path.
     */
    public interface DisplayStatistic {
        String REPORT = "http://" + HOST_LIVING + "/statis/tjdot";
    }

    /**
     * One URL on the live host, under the Card path.
     */
    public interface NewsCard {
        String NEWS_CARD = "http://" + HOST_LIVING + "/Card/newsFeeds";
    }

    /**
     * These use the older publicroom path, separate from the publicRoomV2 paths in Proom.
     */
    public interface TvRoom {
        String GetTvRoomList = "http://" + HOST_LIVING + "/publicroom/getList";
        String GetTvRoomInfo = "http://" + HOST_LIVING + "/publicroom/getProomInfo";
    }

    /**
     * CARD_URL is the bare Card path with no action segment, so any action has to be appended by
     * whoever uses it.
     */
    public interface HotCard {
        String CARD_URL = "http://" + HOST_LIVING + "/Card";
        String DISLIKECOVER = "http://" + HOST_LIVING + "/feedback/dislikecover";
    }

    /**
     * Every entry joins HTTPS with HOST_PAYMENT, so this whole group follows the HTTPS field.
     */
    public interface WorldRedPackage {
        String getWorldRedpacketReceive = HTTPS + HOST_PAYMENT + "/WorldRedpacket/receive";
        String getWorldRedpacketDetail = HTTPS + HOST_PAYMENT + "/WorldRedpacket/detail";
        String getWorldRedpacketById = HTTPS + HOST_PAYMENT + "/WorldRedpacket/getInfoFromUser";
        String getInfoFromAnchor = HTTPS + HOST_PAYMENT + "/WorldRedpacket/getInfoFromAnchor";

        String SendWorldRedPacketDetail = HTTPS + HOST_PAYMENT + "/WorldRedpacket/send";
        String GetNewWorldRedPacket = HTTPS + HOST_PAYMENT + "/WorldRedpacket/new";
        String getWorldRedpacketLimiting = HTTPS + HOST_PAYMENT + "/WorldRedpacket/limiting";

    }

    /**
     * Single statistics URL on the live host.
     */
    public interface Recommand {
        String STATIS_ROOMINFO = "http://" + HOST_LIVING + "/statis/roomInfo";
    }

    /**
     * Single feed URL on the live host.
     */
    public interface Works {
        String GET_USER_WORKS = "http://" + HOST_LIVING + "/feed/getUserWorks";
    }

    /**
     * Single link path on the live host.
     */
    public interface PKSquare {
        String PK_SQUARE = "http://" + HOST_LIVING + "/link/getLinkPks";
    }

    /**
     * Single party path on the live host.
     */
    public interface Party {
        String ADD_FEED = "http://" + HOST_LIVING + "/party/addFeed";
    }

    /**
     * All entries are on the live host under the Pengpeng path with the plain scheme.
     */
    public interface PengPeng {

        String addVideo = "http://" + HOST_LIVING + "/Pengpeng/addVideo";
        String delVideo = "http://" + HOST_LIVING + "/Pengpeng/delVideo";

        String removeMatch = "http://" + HOST_LIVING + "/Pengpeng/forget";
        String myMatches = "http://" + HOST_LIVING + "/Pengpeng/eachother";
        String myInfo = "http://" + HOST_LIVING + "/Pengpeng/me";
        String random = "http://" + HOST_LIVING + "/Pengpeng/random";
        /**
         * This is the bare Pengpeng path, with no action segment added.
         */
        String getPengpengList = "http://" + HOST_LIVING + "/Pengpeng";
        String getPengpengLike = "http://" + HOST_LIVING + "/Pengpeng/like";
        String getPengpengUnLike = "http://" + HOST_LIVING + "/Pengpeng/unlike";
        String matchUids = "http://" + HOST_LIVING + "/Pengpeng/eachotherUids";
        String getPengPersonalInfo = "http://" + HOST_LIVING + "/Pengpeng/feeds";
    }

    /**
     * The entries here span three hosts: payment, activity and message. A host switch has to be
     * checked against each line separately.
     */
    public interface LASHOU { // 贵族配置
        String LaShouGetList = "https://" + HOST_PAYMENT+"/Equipment/getEquipmentPackList"; // 装备列表
        String WarmUp = "http://" + HOST_ACTIVITY+"/broadcast/warmUp";
        String NobilityConfiguration = "http://" + HOST_PAYMENT+"/Noble/getNobleConfigList";
        String Visible = "http://" + HOST_MESSAGE + "/manage/visible";
        String RANK_HIDDEN = "http://" + HOST_PAYMENT+"/rank/queryContribution";
        String SET_RANK_HIDDEN = "http://" + HOST_PAYMENT+"/Stealth/setStealth";
        String NobleLevelChange = "http://" + HOST_MESSAGE + "/room/nobleLevelChange";
    }

    /**
     * Three entries use the live host; AfterLiveJugement is the only one on HOST_BAO.
     */
    public interface LIVE {

        String UpdateNotice = "http://" + HOST_LIVING + "/live/updateNotice";
        String addSticker = "http://" + HOST_LIVING + "/live/addSticker";
        String liveStop = "http://" + HOST_LIVING + "/live/stop";
        String AfterLiveJugement = "http://" + HOST_BAO +"/Clientanchor/afterLiveJugement";
    }

    /**
     * Uses the secure scheme on the live host, unlike most live-host URLs.
     */
    public interface Replay {
        String ReplayList ="https://" + HOST_LIVING +"/feed/getReplayVideo";
    }

    /**
     * Both entries use the game path on the live host.
     */
    public interface Game {

        String startSecondView = "http://" + HOST_LIVING + "/game/startSecondPerspective";
        String stopSecondView = "http://" + HOST_LIVING + "/game/stopSecondPerspective";
    }

    /**
     * MissionList is the bare Mission path and GetReward adds reward to it. Both use the secure
     * scheme.
     */
    public interface Mission {
        String MissionList = "https://" + HOST_LIVING +"/Mission";
        String GetReward = "https://" + HOST_LIVING +"/Mission/reward";
    }
    /**
     * All four entries use the secure scheme on HOST_USERS under the signin path.
     */
    public interface Signin {
        String RewardList = "https://" +HOST_USERS+"/signin/rewardlist";
        String Enter = "https://" +HOST_USERS+"/signin/enter";
        String OpenGifts = "https://" +HOST_USERS+"/signin/openGifts";
        String Home = "https://" +HOST_USERS+"/signin/home";
    }

    /**
     * The host is written as HttpConstant.HOST_PAYMENT. Inside this nested interface that is the
     * same field the simple name would reach.
     */
    public interface InteractiveGift {
        String InteractiveBegin = "https://" + HttpConstant.HOST_PAYMENT + "/reward/interactiveRewardBegin";;
        String InteractiveDone = "https://" + HttpConstant.HOST_PAYMENT + "/reward/interactiveRewardDone";;
        String InteractiveRecord = "https://" + HttpConstant.HOST_PAYMENT + "/reward/interactiveRewardRecord";;
    }
    /**
     * All three entries go through HOST_ZHIMA_VERIFICATION with the secure scheme, not through
     * HOST_USERS.
     */
    public interface ZhimaVerification {

        String INIT_BIZNO = "https://" + HOST_ZHIMA_VERIFICATION + "/user/initZhima";
        String CALL_BACK = "https://" + HOST_ZHIMA_VERIFICATION + "/user/callbackZhima";
        String INIT_ZHIFUBAO_URL = "https://" + HOST_ZHIMA_VERIFICATION + "/user/certifyZhima";
    }

    /**
     * Both category paths are on the live host.
     */
    public interface Faceu {
        String getFaceuList = "http://" + HOST_LIVING + "/category/faceu";
        String getStickerList = "http://" + HOST_LIVING + "/category/sticker";
    }

    /**
     * Every entry uses HOST_USERS with the plain scheme.
     */
    public interface H5Plugin {
        String getAuthorMenu = "http://" + HttpConstant.HOST_USERS + "/api/getAuthorMenu";//主播菜单
        /**
         * This deprecated field keeps the api prefix, while getPlayMenu below uses apiGame with
         * the same last segment, so the two reach different paths.
         */
        @Deprecated
        String getUserMenu = "http://" + HttpConstant.HOST_USERS + "/api/getPlayMenu";//用户菜单 (老接口保留)
        String getPlayMenu = "http://" + HttpConstant.HOST_USERS + "/apiGame/getPlayMenu";//用户菜单
    }

    /**
     * Both entries use HTTPS with the activity host.
     */
    public interface FirstCharge {
        String getUserChargeInfo = HTTPS + HOST_ACTIVITY + "/firstCharge";
        String getUserChargesuccessUrl = HTTPS + HOST_ACTIVITY + "/firstChargeV2/url";
    }

    /**
     * Both entries use the rrank path on HOST_USERS.
     */
    public interface DistrictRank {
        String myRank = "http://" + HOST_USERS + "/rrank/my";
        String rankList = "http://" + HOST_USERS + "/rrank/list";
    }

    /**
     * Both entries use the Sun path on the payment host.
     */
    public interface Sun {
        String ReceiverRank = "http://" + HOST_PAYMENT + "/Sun/ReceiverRank";
        String MomentRank = "http://" + HOST_PAYMENT + "/Sun/MomentRank";
    }

    /**
     * Single secure URL on the payment host.
     */
    public interface Guard {
        String hostGuardGift = "https://" + HOST_PAYMENT + "/Reward/getHostGuardGift";
    }

    /**
     * The first two entries use the live host and Tag paths; the last four use HOST_USERS and tags
     * paths.
     */
    public interface Tags {
        String TagInfos = "http://" + HOST_LIVING +"/Tag/tagInfos";
        String LabelNoUse = "http://" + HOST_LIVING +"/Tag/LabelNoUse";
        String SetMy = "http://" + HOST_USERS +"/tags/setMy";
        String GetList = "http://" + HOST_USERS +"/tags/getList";
        String GetLabels = "http://" + HOST_USERS +"/tags/getLabels";
        String SetLabels = "http://" + HOST_USERS +"/tags/setLabels";
    }

    /**
     * All entries use the tab path on HOST_USERS.
     */
    public interface TitleCategory {
        String GetAllCategory = "http://" + HOST_USERS +"/tab/getall";
        String SetMyCategory = "http://" + HOST_USERS +"/tab/setMy";
        String GetMyCategory = "http://" + HOST_USERS +"/tab/getMy";
        String GetSuperTag = "http://" + HOST_USERS +"/tab/getFrontPageTags";
    }

    /**
     * Single Summary path on the payment host.
     */
    public interface XiaonengChat {
        String GetMyCustomer  = "http://" + HOST_PAYMENT +"/Summary/getMyCustomer";
    }


    /**
     * Both entries use the s3upload path on the live host.
     */
    public interface UploadS3 {
        String GetToken = "http://" + HOST_LIVING+"/s3upload/getToken";
        String GetUrl = "http://" + HOST_LIVING+"/s3upload/getCdnUrl";
    }

    /**
     * Most entries use the OneToOne path on the live host.
     */
    public interface p2p{
        String accept =  "http://" + HOST_LIVING+  "/OneToOne/accept";
        String cancle =  "http://" + HOST_LIVING+  "/OneToOne/cancle";
        String end = "http://" + HOST_LIVING+  "/OneToOne/end";
        String getList =  "http://" + HOST_LIVING + "/OneToOne/getList";
        String authorDetail =  "http://" + HOST_LIVING+  "/OneToOne/authorDetail";
        String getSetting =  "http://" + HOST_LIVING+  "/OneToOne/getSetting";
        String invite =  "http://" + HOST_LIVING+  "/OneToOne/invite";
        String syncSetting =  "http://" + HOST_LIVING+  "/OneToOne/syncSetting";
        String reject =  "http://" + HOST_LIVING+  "/OneToOne/reject";
        String reConfirm =  "http://" + HOST_LIVING+  "/OneToOne/reConfirm";
        String menuSetting =  "http://" + HOST_LIVING+  "/OneToOne/menuSetting";
        String comment = "http://" + HOST_LIVING+  "/OneToOne/comment";
        /**
         * Unlike its siblings, this points to a static HTML page on the activity host, not to an
         * API action.
         */
        String h5bill = "http://" + HOST_ACTIVITY +"/web/share/banner/2018/city1v1/index.html";

    }
    /**
     * All entries use the roomAdmin path on the message host.
     */
    public interface CommentSet {
        String getChatAuthorityFunc = "http://" + HOST_MESSAGE +"/roomAdmin/getChatAuthorityFunc";
        String getChatAuthority = "http://" + HOST_MESSAGE +"/roomAdmin/getChatAuthority";
        String addChatAuthority = "http://" + HOST_MESSAGE +"/roomAdmin/addChatAuthority";
    }

    /**
     * Uses HTTPS with the message host.
     */
    public interface GroupChat {
        String GroupUserApplyJoin = HTTPS+HOST_MESSAGE+"/group/userApplyJoin";
    }

    /**
     * Single popup path on the activity host.
     */
    public interface NewUserAction {
        String Action = "http://" + HOST_ACTIVITY + "/activity/popup";
    }

    /**
     * Check uses the plain scheme on the live host; BUYTICKET uses the secure scheme on the
     * payment host.
     */
    public interface PrivacyLive {
        String Check = "http://" + HOST_LIVING +"/privacy/check";
        String BUYTICKET = "https://" + HttpConstant.HOST_PAYMENT + "/ticket/buy";
    }

    /**
     * All entries use the message host; MiniUserInfo uses a user path rather than roomAdmin.
     */
    public interface AreaController {
        String UidList = "http://" + HOST_MESSAGE +"/roomAdmin/listAdminUIDs";
        String UserList = "http://" + HOST_MESSAGE +"/roomAdmin/list";
        String Add = "http://" + HOST_MESSAGE +"/roomAdmin/add";
        String Delete = "http://" + HOST_MESSAGE +"/roomAdmin/del";
        String MiniUserInfo = "http://" + HOST_MESSAGE +"/user/getInfo";
    }

    /**
     * hasSetLabels is built on HOST_ZHIMA_VERIFICATION while the other entries use the activity
     * host, so it does not follow reassignments of HOST_ACTIVITY or HOST_USERS.
     */
    public interface ACTIVITY {
        String hasSetLabels = "http://" + HOST_ZHIMA_VERIFICATION + "/tags/hasSetLabels";
        String liveRoomConfig = "http://" + HOST_ACTIVITY + "/activity/liveRoomConfig";
        String BraleFenStarVote = "http://" + HOST_ACTIVITY + "/Star/vote";
        String GetCurrentBonus = "http://" + HOST_ACTIVITY + "/bonus/currentBonus";
        String GetChargeBanners = "http://" + HOST_ACTIVITY + "/activity/getChargeCards";
        String GetRegistGuideH5 = "http://" + HOST_ACTIVITY + "/popWindow/popWindow";
    }

    /**
     * All entries use HOST_USERS; ListAuthors uses a rank path, while the others use task paths.
     */
    public interface TASK {

        String Perform = "http://" + HOST_USERS + "/task/perform" ;//主播上报表演时长
        String Watch = "http://" + HOST_USERS + "/task/watch" ;//用户上报观看时长
        String ListAuthors = "http://" + HOST_USERS + "/rank/listAuthors" ;//主播列表
        String ListSunTasks = "http://" + HOST_USERS + "/task/listSunTasks" ;//太阳币列表
        String ReceiveSun ="http://" + HOST_USERS + "/task/receiveSun" ;//领取太阳币
        String OpenAnchorTask = "http://" + HOST_USERS + "/task/openAuthorTasks";
    }

    /**
     * The first four entries use the secure scheme on the payment host; the last three use plain
     * http on the live or message host.
     */
    public interface RANK {

        String DisGiftSend = "https://" + HOST_PAYMENT + "/rank/disGiftSend" ;//点灯记录
        String TSendDiscount = "https://" + HOST_PAYMENT + "/rank/tSendDiscount" ;//排行榜记录列表
        String TRecvDiscount = "https://" + HOST_PAYMENT + "/rank/tRecvDiscount" ;//排行榜总榜记录列表
        String TSend = "https://" + HOST_PAYMENT + "/rank/tSend" ;//周/月/总榜记录
        String GetFansRank = "http://" + HOST_LIVING +"/rank/follower";//房间粉丝榜单接口
        String GetAuthorRank = "http://" + HOST_MESSAGE +"/rank/getAuthorRank";//获取直播间用户中用户贡献主播心的榜单
        String GetShareRank = "http://" + HOST_LIVING +"/rank/getShareRank";//分享榜单
    }

    /**
     * Single URL on the fixed HOST_FEEDBACK host.
     */
    public interface FEEDBACK {
        String Feedback = "http://" + HOST_FEEDBACK +"/care/upload";//用户反馈
    }

    /**
     * Both entries use the Vehicle path on the payment host.
     */
    public interface VEHICLE {
        String vehicleList = "http://" + HOST_PAYMENT + "/Vehicle/getVehicleList";
        String myVehicleList = "http://" + HOST_PAYMENT + "/Vehicle/getMyVehicleList";
    }

    /**
     * The entries span three hosts, system, setting and message; only ShareToRoom uses HTTPS.
     */
    public interface SHARE {
        String ShareStatistic = "http://" + HOST_SYS +"/statistics/share";
        String ShareQRCode = "http://" + HOST_SYS +"/qrcode/generate";
        String ParseCipher = "http://" + HOST_SETTING + "/Share/cipher";
        String ShareToRoom = HTTPS + HOST_MESSAGE +"/share/shortVideoInRoom"; //小视频分享
    }

    /**
     * Every entry uses the secure scheme, written either literally or as HTTPS; all are on the
     * payment host except GiftDelayNotice.
     */
    public interface WALLET {
        String getWelfareList = "https://" + HOST_PAYMENT + "/Gift/getWelfareList" ;//获取福利礼物
        String GiftGetList = "https://" + HOST_PAYMENT + "/Gift/getList" ;//获取金砖花瓣列表
        String GiftGetVersion = "https://" + HOST_PAYMENT + "/Gift/getVersion" ;//获取礼物配置版本号
        String GetWallet = "https://" + HOST_PAYMENT + "/pocket/getMyPocket" ;//获取钱包接口
        String GetChargePack = "https://" + HOST_PAYMENT + "/chargepack/list" ;//获取充值卡列表
        String DoCharge = "https://" + HOST_PAYMENT + "/charge/charge" ;//充值
        String DoChargePack = "https://" + HOST_PAYMENT + "/charge/chargePack" ;//按卡充值
        String GetGiftList = "https://" + HOST_PAYMENT + "/Reward/getGiftList" ;//获取礼物列表
        String GetBackpackList = "https://" + HOST_PAYMENT + "/Item/getList" ;//获取背包列表
        String SendBackpackItem = "https://" + HOST_PAYMENT + "/Item/use" ;//使用背包物品
        String SendGift = "https://" + HOST_PAYMENT + "/Reward/rewardDo" ;//送礼物
        String SendSunGift = "https://" + HOST_PAYMENT + "/Sun/RewardDo" ;//送太阳币礼物
        String SendPKGift = "https://" + HOST_PAYMENT + "/Reward/pkRewardDo";//发送PK礼物
        String SendInteractiveGift = "https://" + HOST_PAYMENT + "/Reward/interactiveRewardDo" ;//赠送互动礼物
        String SEND_BRALEFEN_VOUCHER_GIFT = "https://" + HOST_PAYMENT +"/Reward/sendGift";
        String SendChatGift = "https://" + HOST_PAYMENT + "/Reward/privateRewardDo" ;//送私信礼物
        String SendRedPacket = HTTPS + HOST_PAYMENT + "/redpacket/send" ;//发红包接口
        String SendMessageRedPacket = HTTPS + HOST_PAYMENT + "/redpacket/privatesend";
        String OpenMessageRedPacket = HTTPS + HOST_PAYMENT + "/redpacket/privatereceive";
        String SendShareRedPacketDetail = HTTPS + HOST_PAYMENT + "/Redpacket/sendSharePacket";
        String SendAuchorRedPacket = HTTPS + HOST_PAYMENT + "/redpacket/sendtohost";//发红包给主播接口
        String GrabRedPacket = HTTPS + HOST_PAYMENT + "/redpacket/receive" ;//抢红包接口
        String GetRedPacket = HTTPS + HOST_PAYMENT + "/redpacket/detail" ;//获取红包详细信息接口
        String GrabShareRedPacket = HTTPS + HOST_PAYMENT + "/Redpacket/receiveSharePacket";//抢分享红包接口
        String FlyComment = HTTPS + HOST_PAYMENT + "/Flyscreen/getFlyscreenList";
        String GetUserPocket = "https://"+HOST_PAYMENT+"/pocket/getPocket";
        String GetPocketList = "https://"+HOST_PAYMENT+"/pocket/getPocketList";
        String GetSubsidyDetail = "https://"+HOST_PAYMENT+"/pocket/getSubsidyDetail";
        String ReceiveSubsidy = "https://"+HOST_PAYMENT+"/pocket/receiveSubsidy";
        /**
         * This is the one WALLET entry on the message host rather than the payment host.
         */
        String GiftDelayNotice = "https://" +HOST_MESSAGE + "/payment/giftDelayNotice";
        String GetGiftListVersion = "https://"+HOST_PAYMENT+"/Reward/getGiftListVersion";
        String CreateOrder ="https://"+HOST_PAYMENT+"/ChargeCenter/createOrder";
        String Confirm = "https://"+HOST_PAYMENT+"/ChargeCenter/confirm";
        String GET_BUFF_GIFT_LIST = "https://" + HttpConstant.HOST_PAYMENT + "/Reward/getHostBuffList";
        String ChipOpen = "https://"+HOST_PAYMENT+"/Chip/open";
        String VirtualMoney = "https://" + HttpConstant.HOST_PAYMENT + "/VirtualMoney/get";
        String VirtualMoneyCharge = "https://" + HttpConstant.HOST_PAYMENT + "/VirtualMoneyCenter/chargeApp";
    }

    /**
     * The first three entries use the fixed HOST_VIDEO; the rest use the live or payment hosts.
     */
    public interface VIDEO {

        /**
         * Per their comments, TaskCreate, PieceUpload and PieceComplete form one chunked upload:
         * create a task, upload the pieces, then mark it complete to start merging and
         * transcoding.
         */
        String TaskCreate = "http://" +HOST_VIDEO +"/task/create" ;//创建视频上传任务
        String PieceUpload = "http://" +HOST_VIDEO +"/task/upload" ;//切片上传
        String PieceComplete = "http://" +HOST_VIDEO +"/task/complete" ;//切片上传完毕，开始合成转码
        String VIDEO_SUPERSTAR = "http://" + HOST_LIVING +"/video/getSuperStars";
        String VIDEO_SUPERSTAR_NEW = "http://" + HOST_PAYMENT +"/ShortVideoStarLinkMic/getList";
        String VIDEO_SUPERSTAR_BUY = "https://" + HOST_PAYMENT +"/ShortVideoStarLinkMic/buy";
        String VIDEO_DISCOVERY = "http://" + HOST_LIVING +"/feed/getVideoDiscovery";

    }

    /**
     * Both entries use the live host.
     */
    public interface STAR {
        String GetRankUser = "http://" + HOST_LIVING + "/rank/user";        //人气榜单
        String DiscoverUser = "http://" + HOST_LIVING + "/discover/user";   //发现主播
    }

    /**
     * The first three fields hold only type names, not URLs; the rest are reply and comment
     * endpoints on the live host.
     */
    public interface REPLY {
        /**
         * These type strings contain no host, so they are compile-time constants and other classes
         * get them inlined. Changing one requires recompiling every class that uses it.
         */
        String Reply_Type_replay = "replay";
        String Reply_Type_video = "video";
        String Reply_Type_pic = "image";
        /**
         * SendReply is the only secure-scheme entry in REPLY.
         */
        String SendReply = "https://" + HOST_LIVING +"/reply/add"; //申请回放提交
        String GetReplies = "http://" + HOST_LIVING + "/reply/getReplies"; //用户回放
        String GetFirsrReplies = "http://" + HOST_LIVING +"/comment/getFirstComments";//获取用户和一级评论消息
        String GetSecondComments = "http://" + HOST_LIVING +"/comment/getSecondComments";//获取二级评论消息
        String AddComment = "http://" + HOST_LIVING +"/comment/add"; //评论提交接口
        String DeleteComment = "http://" + HOST_LIVING +"/comment/delete"; //删除评论接口
        String DeleteReply = "http://" + HOST_LIVING +"/reply/delete"; //删除回放接口
        String FavoriteComment = "http://" + HOST_LIVING +"/favorite/addComment"; //添加用户点赞评论
        String UnFavoriteComment = "http://" + HOST_LIVING +"/favorite/deleteComment"; //取消用户点赞评论
    }

    /**
     * Mostly live-host paths; SearchUser is on HOST_USERS.
     */
    public interface SEARCH {

        String Search = "http://" + HOST_LIVING +"/search/query";//搜索接口
        String SearchUser = "http://" + HOST_USERS + "/user/search" ;//搜索用户
        String SearchPublicRoom = "http://" + HOST_LIVING + "/publicRoomV2/search";//搜索流转房间
        String SEARCH_KEY = "http://" + HOST_LIVING + "/search/suggest";//搜索补全、搜索热词
        String SEARCH_STATISTICS = "http://" + HOST_LIVING + "/search/trace";//搜索统计接口
        String Rank = "http://" + HOST_LIVING + "/Rank";
    }

    /**
     * Entries are split between the live host and the message host; the message host ones that
     * send content use HTTPS.
     */
    public interface FEED {
        String LiveStart = "http://" + HOST_LIVING + "/live/start";
        String GetVeriNotice = "http://" + HOST_LIVING + "/live/getVeriNotice";
        String Feeds = "https://" + HOST_LIVING +"/feed/getNewsFeeds" ; //广场
        String GetFeeds = "http://" +HOST_LIVING +"/feed/getFeeds" ;
        String GetCategoryLive = "http://" +HOST_LIVING +"/feed/getLives" ; //根据分类或者城市获取最新/热门直播
        String GetFeed = "http://" +HOST_LIVING +"/feed/getFeedInfo" ; //获取feed详情
        String DelFeed = "http://" +HOST_LIVING +"/feed/delete" ; //删除feed接口
        String GetUserFeeds = "http://" +HOST_LIVING +"/feed/getUserFeeds" ; //获取用户feed列表
        String PraiseFeed = "http://" +HOST_LIVING +"/praise/add" ; //赞一个feed接口
        /**
         * Despite its feed name, CommentFeed posts to the chat send path on the message host.
         */
        String CommentFeed = HTTPS + HOST_MESSAGE + "/chat/send" ; //评论一个feed接口
        String H5MsgSend = "http://" + HOST_MESSAGE + "/chat/sendH5";
        String LiveSuggest = "http://" + HOST_MESSAGE + "/live/suggest" ; //消息提示接口
        String MessageSend = HTTPS + HOST_MESSAGE + "/message/send" ; //所有消息的发送接口
        String MessageBatchSend = HTTPS + HOST_MESSAGE + "/message/batchSend" ; //群发私信的使用的发送接口
        String KefuMessageFeed =  HTTPS + HOST_MESSAGE + "/kefu/send" ; //获取Kefu接口
        String GetUploadSign = "http://" + HOST_MESSAGE +"/oss/uploadSign" ; //上传IM图片接口--高清原图
        String GetThumbSign = "http://" + HOST_MESSAGE +"/oss/thumbSign" ; //上传IM图片接口--缩略图
        String GetDownloadSign = "http://" + HOST_MESSAGE +"/oss/downloadSign" ; //下载IM图片接口--高清原图
        String MessageRecall = "http://" + HOST_MESSAGE +"/message/recall" ; //撤回IM消息
        String ImagePlay = "http://" + HOST_LIVING +"/image/view" ; //图片观看上报
        String VideoPlay = "http://" + HOST_LIVING +"/video/play" ; //视频观看上报
        String LivePlay = "http://" + HOST_LIVING +"/live/play" ; //直播观看上报
        String MOMENT_LIST = "http://" + HOST_LIVING +"/feed/getSmallVideoList" ; //刷刷刷详情页面
        String PRIVACY_PREVIEW = "http://" + HOST_LIVING +"/privacy/preview" ; //私密直播预览
        String MY_FAVORITE = "http://" + HOST_LIVING +"/Feed/getMyFavorite" ;//我喜欢的
        String HOTNEWFEED = "http://" + HOST_LIVING +"/feed/getHotNewFeeds" ;//热门
    }

    /**
     * Forecast is built on HOST_LIVING rather than HOST_FORECAST, so reassigning HOST_FORECAST
     * does not move it.
     */
    public interface HOME {

        String Cards = "http://" + HOST_LIVING +"/card/getCards";
        String Forecast = "http://" +HOST_LIVING +"/forecast/list"; //惊喜预告列表
    }

    /**
     * Tag entries use the setting host, while publishing and video entries use the live host.
     */
    public interface TOPIC {
        String HotTopics = "http://" + HOST_SETTING +"/Tag/hot"; //话题热榜
        String PublishPictureTopic = "http://" + HOST_LIVING +"/image/add"; //发布图片
        String PublishVideoTopic = "http://" + HOST_LIVING +"/video/add"; //发布短视频
        String TopicCanUse = "http://" + HOST_SETTING +"/Tag/cantUse";//话题是否可用
        String LiveTopicDefault = "http://" + HOST_SETTING +"/Tag/default";//话题推荐
        String videoSetContent = "http://" + HOST_LIVING + "/video/setContent";
        String videoSetCover = "http://" + HOST_LIVING + "/video/setCover";
        String videoTopic = "http://" + HOST_LIVING +"/feed/getVideos"; //下拉话题拿视频
        String liveChannel = "http://" + HOST_LIVING +"/tag/categoryInfos"; //直播频道
    }

    /**
     * Mixes the users, message and live hosts; the safe and freeze entries use the secure scheme.
     */
    public interface USER {
        String GetFriends = "http://" + HOST_USERS +"/follow/getFriends"; //获取互动关注好友
        String QueryIsFollowed = "http://" + HOST_USERS +"/follow/isFollowed";
        String UserDevices = HTTPS + HOST_USERS +"/safe/getUserDevices"; //查看曾经登录的设备
        String DelUserDevice = "https://" + HOST_USERS +"/safe/delUserDevice"; //删除设备
        String FreezeAccount = "https://" + HOST_USERS +"/user/freeze"; //账号冻结
        String UnfreeseAccount = "https://" + HOST_USERS +"/user/unfreeze"; //账号解冻

        String GetAudiences = "http://" + HOST_MESSAGE +"/room/getAudiences";//观众列表
        /**
         * This field copies the value of GetAudiences, assigned just above it, so both name the
         * same URL.
         */
        String GET_AUDIENCES_WITH_SEVEN_DAY_FIRST = GetAudiences;
        String ApplyCertification = "http://" + HOST_USERS +"/user/applyCertification";//主播认证申请
        String WatchLiveHistorys = "http://" + HOST_LIVING +"/live/getUserLiving";
        String GetAchive = "http://" + HOST_LIVING +"/statis/archive";
    }

    /**
     * Miscellaneous entries across the ip, system, image, live, setting, ad and message hosts.
     */
    public interface Other {

        String PostIP = "http://" +HOST_IP +"/location.js";
        String Upgrade = "https://" + HOST_SYS +"/system/upgrade"; //检查升级
        String UploadImage = "http://" + HOST_IMAGE + "/image/upload"; //上传图片
        /**
         * The concatenation spans two source lines but yields a single string.
         */
        String UploadMultiImage = "http://" + HOST_MULTI_IMAGE
                + "/mutiUpload"; //多机房上传图片
        String UploadCapture = "http://" + HOST_LIVING + "/live/addScreenShot"; //上传直播截图
        String CloudControl = "http://" +HOST_SETTING + "/config/multi"; //云控接口
        String realCloudControl = "http://" +HOST_LIVING + "/common/needBind"; //云控真实接口
        String GetShareInfo = "http://" +HOST_SETTING +"/share" ; //获取分享的参数
        String EVENT_CHANNEL = "http://" + HOST_AD +"/ad/active";
        String UPLOAD_INTEREST = "http://" + HOST_LIVING + "/Individuation/interest";
        /**
         * This field is deprecated; getNobleAudiences and getNormalAudiences below use room paths
         * on the same host.
         */
        @Deprecated
        String getAudienceList = "http://" + HOST_MESSAGE +"/roomAdmin/getAudienceList";
        String getNobleAudiences = "http://" + HOST_MESSAGE +"/room/getNobleAudiences";//贵族列表
        String getNormalAudiences = "http://" + HOST_MESSAGE +"/room/getNormalAudiences";//观众列表
        String ThridParthPushChannelRegiste = "http://" + HOST_MESSAGE +"/pushId/update";//透传数据
    }

    /**
     * Account entries are mostly secure on HOST_USERS; follow list, blocked and report entries use
     * plain http, and moderation entries use the message host.
     */
    public interface Login {
        String touristnickname = "https://" +HOST_USERS+"/user/getRandomNickName"; // 游客返回用户名
        String FirstLogin =  "https://" +HOST_USERS+"/user/fastLogin"; // 快速登录
        String GetCode = "https://" +HOST_USERS+"/user/getCode";
        String Active = "https://" +HOST_USERS+"/user/active";
        String GetUser = "https://" + HOST_USERS + "/user/getUserInfo"; //获取用户
        String GetMe = "https://" + HOST_USERS + "/user/me"; //获取自己

        String encryptToken = HTTPS + HOST_USERS + "/user/encryptToken"; //加密token
        String h5PluginPurchase = "https://" +HOST_USERS+"/api/payment"; //插件支付,返回支付信息
        /**
         * ModifyUser and Settings below both resolve to the same profile sync URL; one spells the
         * scheme literally, the other uses HTTPS.
         */
        String ModifyUser = "https://" + HOST_USERS + "/profile/sync"; //修改用户
        String FollowUser = "https://" + HOST_USERS + "/follow/add"; //添加关注
        String FollowMulti = "https://" + HOST_USERS + "/follow/multiAdd"; //批量添加关注
        String FollowCancel = "https://" + HOST_USERS + "/follow/cancel"; //取消关注
        String Settings = HTTPS + HOST_USERS + "/profile/sync"; //个人设置
        String GetFollowings = "http://" + HOST_USERS + "/follow/getFollowings"; //我（指访问者）关注的人列表
        String setFollowHide = "http://" + HOST_USERS + "/follow/setHide"; //设置我和他人的关注关系隐藏。
        String GetUserFollowings = "http://" + HOST_USERS + "/follow/getUserFollowings"; //用户关注的人列表
        String GetFollowers = "http://" + HOST_USERS + "/follow/getFollowers"; //我（指访问者）粉丝列表
        String GetUserFollowers = "http://" + HOST_USERS + "/follow/getUserFollowers"; //用户粉丝列表
        String ReportUser = "http://" + HOST_USERS + "/report/add"; //用户举报接口
        String ReportFeed = "http://" + HOST_LIVING + "/feed/report"; //视频举报接口
        String Forward = "http://" + HOST_LIVING + "/repost/add"; //转发
        String AddFavorite = "http://" + HOST_LIVING +"/favorite/add" ; //点赞接口
        String removeFavorite = "http://" + HOST_LIVING + "/favorite/delete";
        String Register = HTTPS + HOST_USERS + "/user/register"; //注册
        String Login = HTTPS + HOST_USERS + "/user/login";
        String Captcha = HTTPS + HOST_USERS + "/user/getCaptcha";
        String ResetPassword = HTTPS + HOST_USERS + "/user/resetPassword";
        String SetPassword = HTTPS + HOST_USERS + "/user/setPassword";
        String ModPassword = HTTPS + HOST_USERS + "/user/modPassword";
        String Bind = HTTPS + HOST_USERS + "/user/bind";
        String GetBinds = HTTPS + HOST_USERS + "/user/getBinds";
        String Unbind = HTTPS + HOST_USERS + "/user/unbind";

        String ChangeMobile = HTTPS + HOST_USERS + "/user/changeMobile";

        String GetVerifiedInfo = HTTPS + HOST_USERS +"/verified/getVerifiedInfo"; //获取个人资料
        String ModifyVerifiedInfo = HTTPS + HOST_USERS +"/verified/modifyVerifiedInfo"; //修改个人资料
        String CheckNickname = HTTPS + HOST_USERS +"/user/checkNickname"; //检测是否允许使用这个昵称

        String BlackUser = "http://" + HOST_USERS +"/blocked/add"; //添加用户到黑名单
        String BlackCancelUser = "http://" + HOST_USERS +"/blocked/cancel"; //从黑名单删除用户
        String BlackListSegment = "http://" + HOST_USERS + "/blocked/getBlocked"; //黑名单列表的翻页拉取接口
        String BlackList = "http://" + HOST_USERS + "/blocked/getBids"; //黑名单列表的拉取接口

        String SilenceUser = "http://" + HOST_MESSAGE + "/manage/silence"; //禁言用户
        String SilenceUserCancel = "http://" + HOST_MESSAGE + "/manage/cancelSilence"; //解除禁言
        String KickUser = "http://" + HOST_MESSAGE + "/manage/kick"; //踢出房间的用户

        String OptionNotice = "http://" + HOST_USERS + "/follow/setOptionNotice"; //主播开播通知设置接口

        String VerifyMobile = HTTPS +HOST_USERS+ "/safe/verifyMobile"; //验证手机号接口
        String ActiveBind = HTTPS +HOST_USERS + "/user/activeBind"; //绑定账号接口
        String PHONEN_UMBERU_LIST = HTTPS + HOST_USERS + "/user/getCountriesAndRegions"; // 国家电话列表
    }

    /**
     * nearbyPeople is the only entry on HOST_NEARBY; the others use the live host.
     */
    public interface MAP {

        String nearbyPeople = "http://" +HOST_NEARBY +"/geo/q"; //附近的人
        String GetFeedInfos = "http://" +HOST_LIVING +"/feed/getFeedsInfo"; //获取Feeds
        String GetNearBy = "http://" +HOST_LIVING +"/feed/getNearby"; //定位接口
        String NearByTip = "http://" +HOST_LIVING +"/feed/geoTips"; //定位提示接口
        String GetNearByUsers = "http://" +HOST_LIVING +"/feed/getNearbyUsers"; //附近的人
        String GetNearByFeeds = "http://" +HOST_LIVING +"/feed/getNearbyFeeds"; //附近的人的视频获取直播列表
    }

    /**
     * All entries use HOST_LIVING; MUSIC_RANKING uses the music path and the rest use song paths.
     */
    public interface MUSIC {
        String MUSIC_RANKING = "http://" + HttpConstant.HOST_LIVING +"/music/getTops"; //音乐榜单
        String KMUSIC_SEARCH = "http://" + HttpConstant.HOST_LIVING +"/song/search";
        String KMUSIC_SUNG = "http://" + HttpConstant.HOST_LIVING +"/song/getSungSongs";
        String KMUSIC_SETTING = "http://" + HttpConstant.HOST_LIVING +"/song/setting";
        String KMUSIC_COMPERE_DELETE_SONG = "http://" + HttpConstant.HOST_LIVING +"/song/deleteSungs";
        String KMUSIC_ADU_SELECTED_SONG = "http://" + HttpConstant.HOST_LIVING +"/song/select";
        String KMUSIC_SELECTED_SONG = "http://" + HttpConstant.HOST_LIVING +"/song/getSelectedSongs";
        String KMUSIC_GET_SONG = "http://" + HttpConstant.HOST_LIVING +"/song/getSongs";
        String KMUSIC_LYC_REPORT = "http://" + HttpConstant.HOST_LIVING +"/song/report";
        String KMUSIC_GET_HOT_SONG = "http://" + HttpConstant.HOST_LIVING +"/song/getTopSongs";
        String KMUSIC_START = "http://" + HttpConstant.HOST_LIVING +"/song/start";
        String KMUSIC_FINISH = "http://" + HttpConstant.HOST_LIVING +"/song/finish";
        String KMUSIC_GET_SINGERS = "http://" + HttpConstant.HOST_LIVING +"/song/getSingers";
        String KMUSIC_GET_SINGER_SONGS = "http://" + HttpConstant.HOST_LIVING +"/song/getSingerSongs";
        String KMUSIC_GET_SONG_INFO = "http://" + HttpConstant.HOST_LIVING +"/song/getSongInfo";
    }
}
