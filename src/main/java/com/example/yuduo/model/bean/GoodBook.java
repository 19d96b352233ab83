package com.example.yuduo.model.bean;

/**
 * A book row of the audiobook lists (also used for publisher rows, whose id and title name the publisher).
 */
public class GoodBook {
    private int id;
    private String title;
    private String brief;
    private String list_cover;
    private String price;
    private String under_price;
    /**
     * Position in the ranking list (1 to 3 get a badge).
     */
    private int rank;
    /**
     * View count.
     */
    private String vrows;
    /**
     * 1 when VIP members listen for free; may be absent.
     */
    private Integer member_is_free;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getList_cover() {
        return list_cover;
    }

    public void setList_cover(String list_cover) {
        this.list_cover = list_cover;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getUnder_price() {
        return under_price;
    }

    public void setUnder_price(String under_price) {
        this.under_price = under_price;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public String getVrows() {
        return vrows;
    }

    public void setVrows(String vrows) {
        this.vrows = vrows;
    }

    public Integer getMember_is_free() {
        return member_is_free;
    }

    public void setMember_is_free(Integer member_is_free) {
        this.member_is_free = member_is_free;
    }
}
