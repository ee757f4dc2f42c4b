/*
 * Enum that pairs each poll destination with the web address held in its package-private link
 * field.
 */
package com.alranor.zum.data.model.prompt;

public enum PollType {
    YELP("https://www.yelp.com/writeareview/biz/zhcxIpSQzdb3MX84NdTezg"),
    STORE("https://play.google.com/store/apps/details?id=com.alranor.zum");

    String link;

    PollType(String link) {
        this.link = link;
    }
}
