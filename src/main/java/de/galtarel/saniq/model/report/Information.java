/*
 * Plain holder of the patient data for a report, filled through setters that check nothing. Birth
 * year, height and weight are ints, so when unset they read as 0, while an unset userName or
 * gender reads as null. Gender is kept as a string, not as an EGender.
 */
package de.galtarel.saniq.model.report;

/**
 * The patient data sent with a report.
 */
public class Information {

    private String userName;
    private int birthYear;
    private String gender;
    private int height;
    private int weight;

    public int getBirthYear() {
        return birthYear;
    }

    public String getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public String getUserName() {
        return userName;
    }

    public int getWeight() {
        return weight;
    }

    public void setBirthYear(int birthYear) {
        this.birthYear = birthYear;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }
}
