/*
 * Holds fixed Chinese label arrays: nine group names from getINDUSTRY_LIST and, through getItem,
 * one sub-list per group index. The arrays are instance fields, so each Industry object has its
 * own set.
 */
package com.alderia.cn.model;

public class Industry {
    private String[] ITEM_0={"互联网","通信运营","网络游戏","IT"} ;
    private String[] ITEM_1={"投资","股票/基金","保险","银行","信托/担保"} ;
    private String[] ITEM_2={"咨询","个体经营","美容美发","旅游","酒店餐饮","休闲鱼类","贸易","汽车","地产","物业管理","装修/装潢"};
    private String[] ITEM_3={"建筑","土木工程","机械制造","电子","生物医药","食品","服装","能源"};
    private String[] ITEM_4={"航空","铁路","船运/船泊","公共交通","物流运输"};
    private String[] ITEM_5={"媒体出库","设计","文化传播","广告创意","动漫","公关/展会","摄影"};
    private String[] ITEM_6={"影视","体育运动","音乐","模特"};
    private String[] ITEM_7={"医疗","法律","教育","政府机关","科研","公益"} ;
    private String[] ITEM_8={"研究生","本科","大专","高中"} ;
    /**
     * Nine names, one for each index 0 to 8, the same range getItem tells apart.
     */
    private String[] INDUSTRY_LIST={"信息技术","金融保险","商业服务","工程制造","交通运输","文化传媒","娱乐体育","公共事业","学生"} ;
    /**
     * Indices 0 through 7 pick ITEM_0 to ITEM_7. Any other value, such as 8, -1 or 20, falls to
     * default and returns ITEM_8, so no index throws.
     */
    public String[] getItem(int index){
        String[] item;
        switch (index){
            case 0:
                item=ITEM_0;
                break;
            case 1:
                item=ITEM_1;
                break;
            case 2:
                item=ITEM_2;
                break;
            case 3:
                item=ITEM_3;
                break;
            case 4:
                item=ITEM_4;
                break;
            case 5:
                item=ITEM_5;
                break;
            case 6:
                item=ITEM_6;
                break;
            case 7:
                item=ITEM_7;
                break;
            default:
                item=ITEM_8;
                break;
        }
        // The array field itself is returned, not a copy, so a caller writing into it changes what
        // this instance returns later.
        return item;
    }
    public String[] getINDUSTRY_LIST(){
        return INDUSTRY_LIST;
    }
}
