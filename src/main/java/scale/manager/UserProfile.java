/*
 * Mutable user record whose setters return this, so calls chain, as in new
 * UserProfile().setName(n).setAge(30). Strings stay null and ints stay 0 until set. No value is
 * validated, and age is stored separately rather than derived from birthday.
 */
package scale.manager;

public class UserProfile {
    private String name;
    private String gender;
    private String birthday;
    private String nickname;
    private int height;
    private int age;

    public UserProfile setName(String name) {
        this.name = name;
        return this;
    }

    public UserProfile setGender(String gender) {
        this.gender = gender;
        return this;
    }

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNickname() {
        return nickname;
    }

    public int getHeight() {
        return height;
    }

    public int getAge() {
        return age;
    }

    public UserProfile setBirthday(String birthday) {
        this.birthday = birthday;
        return this;
    }

    public UserProfile setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public UserProfile setHeight(int height) {
        this.height = height;
        return this;
    }

    public UserProfile setAge(int age) {
        this.age = age;
        return this;
    }
}
