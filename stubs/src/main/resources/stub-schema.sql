-- Stand-in for the application server's database: the tables that PegasusLoginModule reads.
create table contact (id bigint primary key, mail varchar(255));
create table pegasususer (id bigint primary key, username varchar(255) unique, password varchar(1024),
    counterincorrectlogins int default 0, contact_id bigint);
create table globalsettings (limitloginattempts boolean, maxloginattempts int);
