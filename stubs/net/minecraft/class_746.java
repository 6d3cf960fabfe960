// Stand-in for Minecraft 1.20.1: ClientPlayerEntity; closing a screen closes it on the server too.
package net.minecraft;

public class class_746 extends class_1657 {
    private final class_310 field_3937;

    public class_746(class_310 client, class_1937 world) {
        super(world);
        this.field_3937 = client;
    }

    @Override
    public void method_7346() {
        class_3244 connection = field_3937.method_1562().connection;
        connection.field_14148.execute(connection.field_14140::method_7346);
        super.method_7346();
        field_3937.method_1507(null);
    }
}
