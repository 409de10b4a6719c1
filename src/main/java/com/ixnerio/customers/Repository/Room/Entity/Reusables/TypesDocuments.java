package com.ixnerio.customers.Repository.Room.Entity.Reusables;

/**
 * There is no empty constructor, so every instance needs all four values.
 */
public class TypesDocuments {
    //Atributos publicos de la clase
    public int id;
    public String description;
    public String param;
    public String name;

    public TypesDocuments(int id, String description, String param, String name) {
        this.id = id;
        this.description = description;
        this.param = param;
        this.name = name;
    }

    //Metodo para obtener el tipo de documento(nombre)
    @Override
    public String toString() {
        // Display text is name alone; id and param are left out, and a null name gives null.
        return name;
    }
}
