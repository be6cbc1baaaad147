package com.brivolix.yizhan.utils;

/**
 * Status and type codes the server sends in its beans. Codes are boxed Longs, so compare them with
 * equals (== only holds for the cached values -128..127); PRICE_SORT_TYPE is a plain int that the
 * screens step through.
 */
public class StationConstant {

    //活动状态
    public interface ACTIVITY_STATUS {
        Long NOT_STARTED = 0L;
        Long STARTED = 1L;
        Long END_STARTED = 2L;
    }

    //故事荟入驻申请状态
    public interface APPLY_STATUS {
        Long NOAPPLY = 0L;
        Long EXAMINE = 1L;
        Long SUCCESS = 2L;
        Long FAIL = 3L;
    }

    //首页菜单栏目类型
    public interface APP_CHANNEL_SETTINGS {
        Long DIALOGUE = 1L;
        Long EDUCATION = 2L;
        Long STORE = 3L;
        Long ACTIVITY = 4L;
        Long STATION = 5L;
        Long WE_READING = 6L;
        Long SPECIAL = 7L;
        Long QUESTION = 8L;
        Long GOODS_ORDER = 9L;
        Long GOODS_CART = 10L;
        Long URL = 11L;
        Long STORY = 12L;
        Long EQUIP = 13L;
    }

    //轮播图、弹窗在应用内打开的模块
    public interface APP_TO_MODULE {
        Long WE_READING = 1L;
        Long ACTIVITY = 2L;
        Long DIALOGUE = 3L;
        Long EXPERT = 4L;
        Long GOODS = 5L;
        Long COURSE = 6L;
        Long COURSE_JOURNAL = 7L;
        Long VIDEO = 8L;
        Long QUESTION = 9L;
        Long STORY = 10L;
        Long SIGN_IN = 11L;
        Long EQUIP = 12L;
        Long QA = 13L;
    }

    //轮播图打开方式：应用内模块，其余打开网页
    public interface BANNER_OPEN_TYPE {
        Long IN_APP = 0L;
    }

    //栏目状态：0 显示
    public interface CHANNEL_STATUS {
        Long HIDE = 1L;
    }

    //故事荟内容类型：0 图文
    public interface CONTENT_TYPE {
        Long VIDEO = 1L;
    }

    //课程类型
    public interface COURSE_TYPE {
        Long VIDEO = 0L;
        Long JOURNAL = 1L;
    }

    //是否收费
    public interface IS_CHARGE {
        Long NO = 0L;
        Long YES = 1L;
    }

    //是否专家
    public interface IS_Expert {
        Long YES = 1L;
    }

    //商城栏目类型：0 商品分类，1 专题商品
    public interface MALL_CHANNEL_TYPE {
        Long GOODS_TYPE = 0L;
        Long NEARBY = 2L;
    }

    //商品类型：积分商品显示积分价
    public interface MALL_ITEM_TYPE {
        Long INTEGRAL_GOODS = 0L;
        Long ORDINARY_GOODS = 1L;
    }

    //是否已购买
    public interface MALL_ORDER_PAY {
        Long no = 0L;
        Long yes = 1L;
    }

    //订单状态，邮寄和自提各自编号
    public interface MALL_ORDER_STATUS {
        interface YJ {
            Long YJ_0 = 0L;//待发货
            Long YJ_1 = 1L;//待收货
            Long YJ_2 = 2L;//已收货
            Long YJ_3 = 3L;//已完成
            Long YJ_4 = 4L;//退款中
            Long YJ_5 = 5L;//已退款
        }

        interface ZT {
            Long ZT_0 = 0L;//待取货
            Long ZT_1 = 1L;//已取货
            Long ZT_2 = 2L;//已完成
            Long ZT_3 = 3L;//退款中
            Long ZT_4 = 4L;//已退款
        }
    }

    //订单类型：自提、邮寄（同 PayRequest.MALL_ORDER_TYPE）
    public interface MALL_ORDER_TYPE {
        Long zt = 0L;
        Long yj = 1L;
    }

    //咨询消息类型
    public interface MESSAGE_TYPE {
        Long TEXT = 0L;
        Long PIC = 1L;
    }

    //收支：0 收入
    public interface MoneyHistory {
        Long OUT = 1L;
    }

    //退款审批意见
    public interface OPINION_STATUS {
        Long REFUSE = 0L;
        Long ADOPT = 1L;
    }

    //课程购买记录类型：0 整门课程
    public interface PAY_TYPE {
        Long VIDEO = 1L;
    }

    //弹窗规则：0 每次打开都弹
    public interface POPUP_RULE {
        Long ONCE = 1L;
    }

    //价格排序，依次切换
    public interface PRICE_SORT_TYPE {
        int NOORDER = 0;
        int ASC = 1;
        int DESC = 2;
    }

    //设备试用状态：0 可试用
    public interface PROBATION_STATUS {
        Long DISABLED = 1L;
        Long HAS_PROBATION = 2L;
    }

    //退款状态
    public interface REFUND_STATUS {
        Long STATUS_0 = 0L;//买家申请退款，待驿站审核
        Long STATUS_1 = 1L;//驿站审核通过，待总部审核
        Long STATUS_2 = 2L;//总部审核通过，退款中
        Long STATUS_3 = 3L;//退款完成
        Long STATUS_4 = 4L;//退款被拒绝
    }

    //签到奖励领取状态：0 未达成
    public interface SIGN_STATE {
        Long NO_DRAW = 1L;
        Long DRAWED = 2L;
    }

    //专题类型
    public interface SUBJECT_TYPE {
        Long STATION_SUBJECT = 0L;
        Long BBC_SUBJECT = 1L;
    }

    //系统开关：0 关闭
    public interface SYS_ENABLED {
        Long YES = 1L;
    }

    //提现申请状态：0 审核中
    public interface USER_MONEY_APPLY_STATUS {
        Long SUCCESS = 1L;
        Long FAIL = 2L;
    }
}
