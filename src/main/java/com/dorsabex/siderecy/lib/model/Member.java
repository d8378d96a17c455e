/*
 * Plain holder of a member's id, name and group letter, all public and mutable.
 */
package com.dorsabex.siderecy.lib.model;

/**
 * 演示列表的一个成员：编号、名字和所在的字母分组
 */
public class Member {

    public int id;
    public String name;
    public String letter;

    public Member(int id, String name, String letter) {
        this.id = id;
        this.name = name;
        this.letter = letter;
    }
}
