package com.solvenor.modbus.model;

/**
 * One part of a skin: the skin it belongs to, its image's address and its link.
 */
public class PartSkin {

    public String getImage(){
        return image;
    }
    public String getLink(){
        return link;
    }

    private final String name_skin,image,link;

    /**
     * name_skin is the skin's file name, such as "Jetbus Red.png" in the test data.
     */
    public PartSkin(String name_skin, String image, String link) {
        this.name_skin = name_skin;
        this.image = image;
        this.link = link;
    }

}
