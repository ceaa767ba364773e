/*
 * Plain holder for one entry of the notifications list, with fields matched to JSON by name.
 */
package cz.ralrara.app.api.a_redesign.model;

public class MessageItem {

    public String avatarUrl;

    public int id;

    public String content;

    public String heading;

    public String imageUrl;

    public String externalLink;

    public String createdAt;

    public String readAt;

}
