package com.quaridor.Doctor.db;

import com.raizlabs.android.dbflow.config.DatabaseDefinition;
import com.raizlabs.android.dbflow.config.DatabaseHolder;

/**
 * 数据库 AppDataBase 的注册（DBFlow 注解处理器本该生成的那一份）：15 张表各自的 _Table 适配器，
 * 以及升级到 AppDataBase.VERSION 时运行的 4 个加列迁移。
 */
public final class AppDataBase_Database extends DatabaseDefinition {

    public AppDataBase_Database(DatabaseHolder holder) {
        addModelAdapter(new AddPatientTab_Table(this), holder);
        addModelAdapter(new BldMeasureTab_Table(this), holder);
        addModelAdapter(new BleConnectTab_Table(this), holder);
        addModelAdapter(new ChatOnlineMsgTab_Table(this), holder);
        addModelAdapter(new LoginTab_Table(this), holder);
        addModelAdapter(new LoginUserTab_Table(this), holder);
        addModelAdapter(new NibpTab_Table(this), holder);
        addModelAdapter(new NoLoginBldCardTable_Table(this), holder);
        addModelAdapter(new NoLoginBldControlTable_Table(this), holder);
        addModelAdapter(new NoLoginBldControlTable2_Table(this), holder);
        addModelAdapter(new NoLoginBldRecordTable_Table(this), holder);
        addModelAdapter(new PreMeasureTab_Table(this), holder);
        addModelAdapter(new PressureConnectTab_Table(this), holder);
        addModelAdapter(new TempConnectTab_Table(this), holder);
        addModelAdapter(new TempMeasureTab_Table(this), holder);

        // 源码里没有各迁移的版本号，都记在当前版本上：旧库升级到 23 时补上这些列
        addMigration(AppDataBase.VERSION, new MigrationAdd(BldMeasureTab.class));
        addMigration(AppDataBase.VERSION, new MigrationLogin(LoginTab.class));
        addMigration(AppDataBase.VERSION, new PatientTabAdd(AddPatientTab.class));
        addMigration(AppDataBase.VERSION, new PreMeasureTabAdd(PreMeasureTab.class));
    }

    @Override
    public String getDatabaseName() {
        return "AppDataBase";
    }

    @Override
    public int getDatabaseVersion() {
        return AppDataBase.VERSION;
    }
}
