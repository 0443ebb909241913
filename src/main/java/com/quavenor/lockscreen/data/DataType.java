/*
 * Lists the kinds of content the app shows, each with a Chinese display label.
 */
package com.quavenor.lockscreen.data;

public enum DataType {
    Dir("列表"), Game("游戏"), Software("软件"), Netgame("网游"), Comment("评论"), ServerMessage(
            "服务器消息");
    public String label;

    private DataType(String label) {
        this.label = label;
    }

}
