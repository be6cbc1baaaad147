/*
 * Maps footprint category names to fixed integer indexes in both directions, so a caller can
 * convert between a stored type string and a numeric position.
 */
package com.brivolix.yizhan.my.adapt;

public enum FootprintEnum {
    QUESTION("question", 0),
    COURSE("course", 1),
    GOODS("goods", 2);//商品

    private final String name;
    private final int index;

    private FootprintEnum(String name, int index) {
        this.name = name;
        this.index = index;
    }

    @Override
    public String toString() {
        // Joins index and name with an underscore; for example, COURSE becomes "1_course".
        return index + "_" + name;
    }

    public static String getTypeByIndex(int index) {
        if(QUESTION.index == index){
            return QUESTION.name;
        }else if(COURSE.index == index){
            return COURSE.name;
        }else if(GOODS.index == index){
            return GOODS.name;
        }
        // An index outside 0..2 yields an empty string.
        return "";
    }

    public static int getIndexByType(String type) {
        if(QUESTION.name.equals(type)){
            return QUESTION.index;
        }else if(COURSE.name.equals(type)){
            return COURSE.index;
        }else if(GOODS.name.equals(type)){
            return GOODS.index;
        }
        // An unmatched or null type yields -1. Calling equals on the constant keeps a null
        // argument from throwing.
        return -1;
    }

    public int getIndex() {
        return index;
    }

}
