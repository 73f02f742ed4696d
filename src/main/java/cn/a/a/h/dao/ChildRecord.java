/*
 * An entity for one row of the child table of the two-level list, holding an id, a position id and
 * a postionName. ChildRecordDao writes and reads these three fields in that column order.
 */
package cn.a.a.h.dao;

public class ChildRecord {

    /**
     * Stays null until the row is inserted; the DAO then stores the new row id here.
     */
    private Long id;
    private String positionId;
    private String postionName;

    public ChildRecord() {
    }

    public ChildRecord(Long id) {
        this.id = id;
    }

    public ChildRecord(Long id, String positionId, String postionName) {
        this.id = id;
        this.positionId = positionId;
        this.postionName = postionName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getPostionName() {
        return postionName;
    }

    public void setPostionName(String postionName) {
        this.postionName = postionName;
    }

}
