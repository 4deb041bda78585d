/*
 * Holds one setting row as a name, a value, an owning user id and a removable flag, plus a local
 * id, and Gson maps it to and from JSON. The annotated fields use the keys name, value, user_id
 * and removable.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class UserSetting {

  @SerializedName("name")
  private String name;

  @SerializedName("value")
  private String value;

  @SerializedName("user_id")
  private Long userId;

  @SerializedName("removable")
  private Integer removable;

  private Long id;

  /**
   * Gson builds instances through this no-argument constructor, so fields absent from the JSON
   * stay null, which the boxed types allow.
   */
  public UserSetting() {}

  public Long getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public Integer getRemovable() {
    return removable;
  }

  public Long getUserId() {
    return userId;
  }

  public String getValue() {
    return value;
  }

  public UserSetting(Long id) {this.id = id;}

  public void setId(Long id) {
    this.id = id;
  }

  public void setValue(String value) {
    this.value = value;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setUserId(Long userId) {
    this.userId = userId;
  }

  public UserSetting(Long id,String name,String value,Long userId,Integer removable) {
    this.id = id;
    this.name =name;
    this.value = value;
    this.userId = userId;
    this.removable = removable;
  }

  public void setRemovable(Integer removable) {
    this.removable = removable;
  }
}
